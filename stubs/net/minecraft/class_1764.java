package net.minecraft;

/** Stand-in for the game's {@code CrossbowItem}: only the members this mod calls. */
public class class_1764 {
}
