package net.minecraft;

/** Stand-in for the game's {@code EndermanEntity}: only the members this mod calls. */
public class class_1560 extends class_1314 {
}
