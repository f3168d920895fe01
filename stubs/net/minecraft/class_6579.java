package net.minecraft;

/** Stand-in for the game's {@code AbstractNoiseBlockStateProvider}: only the members this mod calls. */
public class class_6579 {
}
