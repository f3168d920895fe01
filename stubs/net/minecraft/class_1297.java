package net.minecraft;

/** Stand-in for the game's {@code Entity}: only the members this mod calls. */
public class class_1297 implements class_5568 {
}
