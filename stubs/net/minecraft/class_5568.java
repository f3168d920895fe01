package net.minecraft;

/** Stand-in for the game's {@code EntityLike}: only the members this mod calls. */
public interface class_5568 {
	/**
	 * Null here, unlike the game's entities.
	 */
	default class_238 method_5829() { return null; }
}
