package net.minecraft;

/** Stand-in for the game's {@code GoatEntity}: only the members this mod calls. */
public class class_6053 extends class_1314 {
}
