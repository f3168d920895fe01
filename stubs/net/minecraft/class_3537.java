package net.minecraft;

/** Stand-in for the game's {@code OctavePerlinNoiseSampler}: only the members this mod calls. */
public class class_3537 {
	public class_3756 method_16668(int arg0) { return null; }
	public static double method_16452(double arg0) { return 0; }
	/**
	 * Always 0, unlike the game's noise.
	 */
	public double method_15416(double arg0, double arg1, double arg2) { return 0; }
}
