package net.minecraft;

/** Stand-in for the game's {@code DoublePerlinNoiseSampler}: only the members this mod calls. */
public class class_5216 {

	/** Stand-in for the game's {@code DoublePerlinNoiseSampler.NoiseParameters}: only the members this mod calls. */
	public static class class_5487 {
	}
}
