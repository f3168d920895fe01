package net.minecraft;

/** Stand-in for the game's {@code VoxelShape}: only the members this mod calls. */
public class class_265 {
	/** Held value, set by whoever builds this stand-in. */
	public class_238 boundingBox;
	/**
	 * Gives the held box, null if unset; the game's computes it and throws for an empty shape.
	 */
	public class_238 method_1107() { return this.boundingBox; }
}
