package net.minecraft;

/** Stand-in for the game's {@code ChunkRandom}: only the members this mod calls. */
public class class_2919 implements class_5819 {
}
