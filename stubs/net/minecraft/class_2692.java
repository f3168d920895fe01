package net.minecraft;

/** Stand-in for the game's {@code VehicleMoveS2CPacket}: only the members this mod calls. */
public class class_2692 implements class_2596<class_2602> {
}
