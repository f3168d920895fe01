package net.minecraft;

/** Stand-in for the game's {@code FrogEntity}: only the members this mod calls. */
public class class_7102 extends class_1314 {
}
