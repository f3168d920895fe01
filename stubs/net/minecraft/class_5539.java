package net.minecraft;

/** Stand-in for the game's {@code HeightLimitView}: only the members this mod calls. */
public interface class_5539 {
	/**
	 * Both are 0 here, so the height range is empty.
	 */
	default int method_31607() { return 0; }
	default int method_31600() { return 0; }
}
