package net.minecraft;

/** Stand-in for the game's {@code AbstractChunkHolder}: only the members this mod calls. */
public abstract class class_9761 {
}
