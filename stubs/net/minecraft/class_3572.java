package net.minecraft;

/** Stand-in for the game's {@code ChunkSkyLightProvider}: only the members this mod calls. */
public class class_3572 extends class_3558 {
}
