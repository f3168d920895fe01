package net.minecraft;

/** Stand-in for the game's {@code ServerChunkLoadingManager}: only the members this mod calls. */
public class class_3898 implements class_9760 {
}
