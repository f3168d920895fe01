package net.minecraft;

/** Stand-in for the game's {@code ChunkPosDistanceLevelPropagator}: only the members this mod calls. */
public abstract class class_3196 {
}
