package net.minecraft;

/** Stand-in for the game's {@code PlayerEntity}: only the members this mod calls. */
public abstract class class_1657 extends class_1309 {
}
