package net.minecraft;

/** Stand-in for the game's {@code DimensionType}: only the members this mod calls. */
public class class_2874 {
}
