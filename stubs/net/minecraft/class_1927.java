package net.minecraft;

/** Stand-in for the game's {@code Explosion}: only the members this mod calls. */
public class class_1927 {
}
