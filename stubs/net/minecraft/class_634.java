package net.minecraft;

/** Stand-in for the game's {@code ClientPlayNetworkHandler}: only the members this mod calls. */
public class class_634 {
}
