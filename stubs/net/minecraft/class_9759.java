package net.minecraft;

/** Stand-in for the game's {@code ChunkLoader}: only the members this mod calls. */
public class class_9759 {
}
