package net.minecraft;

/** Stand-in for the game's {@code ChunkGenerationContext}: only the members this mod calls. */
public class class_9312 {
	/**
	 * Always null here; the game's context returns the world it was built with.
	 */
	public class_3218 comp_2434() { return null; }
}
