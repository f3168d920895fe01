package net.minecraft;

/** Stand-in for the game's {@code ClientConnection}: only the members this mod calls. */
public class class_2535 {
}
