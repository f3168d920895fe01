package net.minecraft;

/** Stand-in for the game's {@code ChunkRegion}: only the members this mod calls. */
public class class_3233 implements class_5281 {
}
