package net.minecraft;

/** Stand-in for the game's {@code ServerWorld}: only the members this mod calls. */
public class class_3218 extends class_1937 implements class_5281 {
}
