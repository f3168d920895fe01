package net.minecraft;

/** Stand-in for the game's {@code DoublePerlinNoiseSampler}: only the members this mod calls. */
public class class_5216 {
	/**
	 * Always 0, unlike the game's noise.
	 */
	public double method_27406(double arg0, double arg1, double arg2) { return 0; }

	/** Stand-in for the game's {@code DoublePerlinNoiseSampler.NoiseParameters}: only the members this mod calls. */
	public static class class_5487 {
	}
}
