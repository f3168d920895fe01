package net.minecraft;

/** Stand-in for the game's {@code EntitySelector}: only the members this mod calls. */
public class class_2300 {
}
