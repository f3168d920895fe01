package net.minecraft;

/** Stand-in for the game's {@code DefaultPosArgument}: only the members this mod calls. */
public class class_2280 {
}
