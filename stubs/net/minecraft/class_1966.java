package net.minecraft;

/** Stand-in for the game's {@code BiomeSource}: only the members this mod calls. */
public abstract class class_1966 implements class_6780 {
}
