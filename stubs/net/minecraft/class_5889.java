package net.minecraft;

/** Stand-in for the game's {@code WorldBorderInitializeS2CPacket}: only the members this mod calls. */
public class class_5889 implements class_2596<class_2602> {
}
