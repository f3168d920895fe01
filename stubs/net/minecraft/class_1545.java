package net.minecraft;

/** Stand-in for the game's {@code BlazeEntity}: only the members this mod calls. */
public class class_1545 extends class_1314 {
}
