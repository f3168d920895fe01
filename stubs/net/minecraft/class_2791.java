package net.minecraft;

/** Stand-in for the game's {@code Chunk}: only the members this mod calls. */
public abstract class class_2791 implements class_1922 {
}
