package net.minecraft;

/** Stand-in for the game's {@code BlockState}: only the members this mod calls. */
public class class_2680 extends class_4970.class_4971 {
}
