package net.minecraft;

/** Stand-in for the game's {@code VexEntity}: only the members this mod calls. */
public class class_1634 extends class_1314 {
}
