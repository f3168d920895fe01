package net.minecraft;

/** Stand-in for the game's {@code RaiderEntity}: only the members this mod calls. */
public abstract class class_3763 extends class_3732 {
}
