package net.minecraft;

/** Stand-in for the game's {@code BoatEntity}: only the members this mod calls. */
public class class_1690 extends class_1297 {
}
