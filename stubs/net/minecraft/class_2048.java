package net.minecraft;

/** Stand-in for the game's {@code EntityPredicate}: only the members this mod calls. */
public class class_2048 {
}
