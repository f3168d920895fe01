package net.minecraft;

/** Stand-in for the game's {@code FoxEntity}: only the members this mod calls. */
public class class_4019 extends class_1314 {
}
