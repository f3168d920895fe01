package net.minecraft;

/** Stand-in for the game's {@code LightingProvider}: only the members this mod calls. */
public class class_3568 {
}
