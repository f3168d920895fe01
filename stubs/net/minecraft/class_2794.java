package net.minecraft;

/** Stand-in for the game's {@code ChunkGenerator}: only the members this mod calls. */
public abstract class class_2794 {
}
