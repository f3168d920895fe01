package net.minecraft;

/** Stand-in for the game's {@code Hand}: only the members this mod calls. */
public enum class_1268 {
	/**
	 * No constants here, unlike the game's enum.
	 */
	;
}
