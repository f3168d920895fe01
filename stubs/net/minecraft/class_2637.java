package net.minecraft;

/** Stand-in for the game's {@code ChunkDeltaUpdateS2CPacket}: only the members this mod calls. */
public class class_2637 implements class_2596<class_2602> {
}
