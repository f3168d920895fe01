package net.minecraft;

/** Stand-in for the game's {@code MultiNoiseUtil}: only the members this mod calls. */
public class class_6544 {

	/** Stand-in for the game's {@code MultiNoiseUtil.MultiNoiseSampler}: only the members this mod calls. */
	public static class class_6552 {
	}
}
