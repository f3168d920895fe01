package net.minecraft;

/** Stand-in for the game's {@code WitchEntity}: only the members this mod calls. */
public class class_1640 extends class_3763 {
}
