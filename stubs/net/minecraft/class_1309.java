package net.minecraft;

/** Stand-in for the game's {@code LivingEntity}: only the members this mod calls. */
public abstract class class_1309 extends class_1297 {
}
