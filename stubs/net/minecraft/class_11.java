package net.minecraft;

/** Stand-in for the game's {@code Path}: only the members this mod calls. */
public class class_11 {
}
