package net.minecraft;

/** Stand-in for the game's {@code PerlinNoiseSampler}: only the members this mod calls. */
public class class_3756 {
	/**
	 * Always 0, unlike the game.
	 */
	public double method_16447(double arg0, double arg1, double arg2, double arg3, double arg4) { return 0; }
	public double field_16589;
}
