package net.minecraft;

/** Stand-in for the game's {@code ?}: only the members this mod calls. */
public class class_8038 {
	/** Held value, set by whoever builds this stand-in. */
	public Iterable packets;
	public Iterable method_48324() { return this.packets; }
}
