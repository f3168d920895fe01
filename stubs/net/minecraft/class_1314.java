package net.minecraft;

/** Stand-in for the game's {@code PathAwareEntity}: only the members this mod calls. */
public abstract class class_1314 extends class_1308 {
}
