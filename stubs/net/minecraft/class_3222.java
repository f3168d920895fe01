package net.minecraft;

/** Stand-in for the game's {@code ServerPlayerEntity}: only the members this mod calls. */
public class class_3222 extends class_1657 {
}
