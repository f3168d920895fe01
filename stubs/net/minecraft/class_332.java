package net.minecraft;

/** Stand-in for the game's {@code DrawContext}: only the members this mod calls. */
public class class_332 {
}
