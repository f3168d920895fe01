package net.minecraft;

/** Stand-in for the game's {@code DrownedEntity}: only the members this mod calls. */
public class class_1551 extends class_1314 {
}
