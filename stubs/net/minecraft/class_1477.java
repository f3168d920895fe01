package net.minecraft;

/** Stand-in for the game's {@code SquidEntity}: only the members this mod calls. */
public class class_1477 extends class_1314 {
}
