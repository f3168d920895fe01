package net.minecraft;

/** Stand-in for the game's {@code Raid}: only the members this mod calls. */
public class class_3765 {
}
