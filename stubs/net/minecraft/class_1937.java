package net.minecraft;

/** Stand-in for the game's {@code World}: only the members this mod calls. */
public abstract class class_1937 implements class_1936 {
}
