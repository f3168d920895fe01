package net.minecraft;

/** Stand-in for the game's {@code NbtCompound}: only the members this mod calls. */
public class class_2487 implements class_2520 {
}
