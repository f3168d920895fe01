package net.minecraft;

/** Stand-in for the game's {@code TurtleEntity}: only the members this mod calls. */
public class class_1481 extends class_1314 {
}
