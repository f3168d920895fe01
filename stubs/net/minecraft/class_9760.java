package net.minecraft;

/** Stand-in for the game's {@code ChunkLoadingManager}: only the members this mod calls. */
public interface class_9760 {
}
