package net.minecraft;

/** Stand-in for the game's {@code ParrotEntity}: only the members this mod calls. */
public class class_1453 extends class_1471 {
}
