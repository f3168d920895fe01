package net.minecraft;

/** Stand-in for the game's {@code ChunkGenerating}: only the members this mod calls. */
public class class_9310 {
}
