package net.minecraft;

/** Stand-in for the game's {@code PlayerManager}: only the members this mod calls. */
public class class_3324 {
	/** Held value, set by whoever builds this stand-in. */
	public java.util.List playerList;
	/**
	 * Null until set, unlike the game's list.
	 */
	public java.util.List method_14571() { return this.playerList; }
}
