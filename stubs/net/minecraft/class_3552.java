package net.minecraft;

/** Stand-in for the game's {@code ChunkBlockLightProvider}: only the members this mod calls. */
public class class_3552 extends class_3558 {
}
