package net.minecraft;

/** Stand-in for the game's {@code IllusionerEntity}: only the members this mod calls. */
public class class_1581 extends class_3763 {
}
