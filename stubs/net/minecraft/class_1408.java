package net.minecraft;

/** Stand-in for the game's {@code EntityNavigation}: only the members this mod calls. */
public class class_1408 {
}
