package net.minecraft;

/** Stand-in for the game's {@code OctaveSimplexNoiseSampler}: only the members this mod calls. */
public class class_3543 {
	/**
	 * Always 0, unlike the game.
	 */
	public double method_16451(double arg0, double arg1, boolean arg2) { return 0; }
}
