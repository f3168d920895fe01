package net.minecraft;

/** Stand-in for the game's {@code AbstractTexture}: only the members this mod calls. */
public class class_1044 {
}
