package net.minecraft;

/** Stand-in for the game's {@code ChunkProvider}: only the members this mod calls. */
public interface class_2823 {
	/**
	 * Null by default; the game's is abstract.
	 */
	default class_1922 method_16399() { return null; }
}
