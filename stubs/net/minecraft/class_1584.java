package net.minecraft;

/** Stand-in for the game's {@code RavagerEntity}: only the members this mod calls. */
public class class_1584 extends class_3763 {
}
