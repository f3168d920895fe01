package net.minecraft;

/** Stand-in for the game's {@code SnifferEntity}: only the members this mod calls. */
public class class_8153 extends class_1314 {
}
