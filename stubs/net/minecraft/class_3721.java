package net.minecraft;

/** Stand-in for the game's {@code BellBlockEntity}: only the members this mod calls. */
public class class_3721 extends class_2586 {
}
