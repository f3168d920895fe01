package net.minecraft;

/** Stand-in for the game's {@code FireworkRocketEntity}: only the members this mod calls. */
public class class_1671 extends class_1297 {
}
