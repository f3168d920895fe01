package net.minecraft;

/** Stand-in for the game's {@code Biome}: only the members this mod calls. */
public class class_1959 {
}
