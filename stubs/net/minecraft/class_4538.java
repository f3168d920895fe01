package net.minecraft;

/** Stand-in for the game's {@code WorldView}: only the members this mod calls. */
public interface class_4538 extends class_1941, class_1920 {
	default class_2874 method_8597() { return null; }
	/**
	 * Null here, while the game returns the chunk.
	 */
	default class_2791 method_8392(int arg0, int arg1) { return null; }
	default boolean method_8393(int arg0, int arg1) { return false; }
	default boolean method_8608() { return false; }
}
