package net.minecraft;

/** Stand-in for the game's {@code CommandSource}: only the members this mod calls. */
public interface class_2172 {
	/**
	 * Always null here, unlike the game's registry manager.
	 */
	default class_5455 method_30497() { return null; }
}
