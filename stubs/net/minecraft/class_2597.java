package net.minecraft;

/** Stand-in for the game's {@code ConduitBlockEntity}: only the members this mod calls. */
public class class_2597 extends class_2586 {
}
