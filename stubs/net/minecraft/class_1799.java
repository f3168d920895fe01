package net.minecraft;

/** Stand-in for the game's {@code ItemStack}: only the members this mod calls. */
public class class_1799 {
}
