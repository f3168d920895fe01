package net.minecraft;

/** Stand-in for the game's {@code AbstractMinecartEntity}: only the members this mod calls. */
public abstract class class_1688 extends class_1297 {
}
