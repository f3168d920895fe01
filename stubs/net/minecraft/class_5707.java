package net.minecraft;

/** Stand-in for the game's {@code BlockPositionSource}: only the members this mod calls. */
public class class_5707 implements class_5716 {
}
