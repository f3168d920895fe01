package net.minecraft;

/** Stand-in for the game's {@code HopperBlockEntity}: only the members this mod calls. */
public class class_2614 extends class_2586 {
}
