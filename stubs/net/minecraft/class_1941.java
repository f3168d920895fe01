package net.minecraft;

/** Stand-in for the game's {@code CollisionView}: only the members this mod calls. */
public interface class_1941 extends class_1922 {
	/**
	 * Null here, unlike the game.
	 */
	default class_2784 method_8621() { return null; }
}
