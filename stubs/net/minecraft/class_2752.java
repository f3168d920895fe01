package net.minecraft;

/** Stand-in for the game's {@code EntityPassengersSetS2CPacket}: only the members this mod calls. */
public class class_2752 {
	/** Held value, set by whoever builds this stand-in. */
	public int entityId;
	public int method_11841() { return this.entityId; }
}
