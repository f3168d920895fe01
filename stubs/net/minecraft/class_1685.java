package net.minecraft;

/** Stand-in for the game's {@code TridentEntity}: only the members this mod calls. */
public class class_1685 extends class_1297 {
}
