package net.minecraft;

/** Stand-in for the game's {@code TameableShoulderEntity}: only the members this mod calls. */
public abstract class class_1471 extends class_1314 {
}
