package net.minecraft;

/** Stand-in for the game's {@code OreVeinSampler}: only the members this mod calls. */
public class class_6955 {
}
