package net.minecraft;

/** Stand-in for the game's {@code GhastEntity}: only the members this mod calls. */
public class class_1571 extends class_1308 {
}
