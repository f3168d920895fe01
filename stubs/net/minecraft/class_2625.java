package net.minecraft;

/** Stand-in for the game's {@code SignBlockEntity}: only the members this mod calls. */
public class class_2625 extends class_2586 {
}
