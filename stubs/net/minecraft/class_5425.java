package net.minecraft;

/** Stand-in for the game's {@code ServerWorldAccess}: only the members this mod calls. */
public interface class_5425 extends class_1936 {
	/**
	 * Throws here, while the game's worlds give a server world.
	 */
	default class_3218 method_8410() {
		throw new UnsupportedOperationException("not a server level");
	}
}
