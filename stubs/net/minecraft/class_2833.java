package net.minecraft;

/** Stand-in for the game's {@code VehicleMoveC2SPacket}: only the members this mod calls. */
public class class_2833 {
	/** Held value, set by whoever builds this stand-in. */
	public double y;
	public double method_12280() { return this.y; }
}
