package net.minecraft;

/** Stand-in for the game's {@code EndGatewayBlockEntity}: only the members this mod calls. */
public class class_2643 extends class_2586 {
}
