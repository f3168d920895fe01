package net.minecraft;

/** Stand-in for the game's {@code WorldBorder}: only the members this mod calls. */
public class class_2784 {
}
