package net.minecraft;

/** Stand-in for the game's {@code BreezeEntity}: only the members this mod calls. */
public class class_8949 extends class_1314 {
}
