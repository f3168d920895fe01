package net.minecraft;

/** Stand-in for the game's {@code MobEntity}: only the members this mod calls. */
public abstract class class_1308 extends class_1309 {
}
