package net.minecraft;

/** Stand-in for the game's {@code NavigationConditions}: only the members this mod calls. */
public class class_5493 {
}
