package net.minecraft;

/** Stand-in for the game's {@code DolphinEntity}: only the members this mod calls. */
public class class_1433 extends class_1314 {
}
