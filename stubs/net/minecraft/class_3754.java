package net.minecraft;

/** Stand-in for the game's {@code NoiseChunkGenerator}: only the members this mod calls. */
public class class_3754 extends class_2794 {
}
