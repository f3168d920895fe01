package net.minecraft;

/** Stand-in for the game's {@code ResourceType}: the kinds of resources, of which data packs are one. */
public enum class_3264 {
	/**
	 * The game also has client resources.
	 */
	field_14190
}
