package net.minecraft;

/** Stand-in for the game's {@code LightUpdateS2CPacket}: only the members this mod calls. */
public class class_2676 {
}
