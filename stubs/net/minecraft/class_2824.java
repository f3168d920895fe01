package net.minecraft;

/** Stand-in for the game's {@code PlayerInteractEntityC2SPacket}: only the members this mod calls. */
public class class_2824 {
}
