package net.minecraft;

/** Stand-in for the game's {@code ChunkCache}: only the members this mod calls. */
public class class_1950 implements class_1941 {
}
