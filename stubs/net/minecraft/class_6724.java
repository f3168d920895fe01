package net.minecraft;

/** Stand-in for the game's {@code SurfaceBuilder}: only the members this mod calls. */
public class class_6724 {
}
