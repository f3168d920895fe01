package net.minecraft;

/** Stand-in for the game's {@code DimensionType}: only the members this mod calls. */
public class class_2874 {
	/**
	 * Always 0; the game divides the two coordinate scales.
	 */
	public static double method_31109(class_2874 arg0, class_2874 arg1) { return 0; }
}
