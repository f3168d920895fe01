package net.minecraft;

/** Stand-in for the game's {@code ClientPlayerEntity}: only the members this mod calls. */
public class class_746 extends class_1657 {
}
