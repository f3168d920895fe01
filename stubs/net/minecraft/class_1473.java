package net.minecraft;

/** Stand-in for the game's {@code SnowGolemEntity}: only the members this mod calls. */
public class class_1473 extends class_1314 {
}
