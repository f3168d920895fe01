package net.minecraft;

/** Stand-in for the game's {@code FuzzyPositions}: only the members this mod calls. */
public class class_5535 {
}
