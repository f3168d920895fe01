package net.minecraft;

/** Stand-in for the game's {@code PlayerAssociatedNetworkHandler}: only the members this mod calls. */
public class class_5629 {
	/** Held value, set by whoever builds this stand-in. */
	public class_3222 player;
	public class_3222 method_32311() { return this.player; }
	/**
	 * Sends nothing, unlike the game.
	 */
	public void method_14364(class_2596 arg0) {}
}
