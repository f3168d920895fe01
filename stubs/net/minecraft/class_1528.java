package net.minecraft;

/** Stand-in for the game's {@code WitherEntity}: only the members this mod calls. */
public class class_1528 extends class_1314 {
}
