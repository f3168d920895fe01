package net.minecraft;

/** Stand-in for the game's {@code ChunkHolder}: only the members this mod calls. */
public class class_3193 extends class_9761 {
}
