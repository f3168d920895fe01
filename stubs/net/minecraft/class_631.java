package net.minecraft;

/** Stand-in for the game's {@code ClientChunkManager}: only the members this mod calls. */
public class class_631 extends class_2802 {
}
