package net.minecraft;

/** Stand-in for the game's {@code ChunkManager}: only the members this mod calls. */
public abstract class class_2802 implements class_2823 {
}
