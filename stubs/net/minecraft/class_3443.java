package net.minecraft;

/** Stand-in for the game's {@code StructurePiece}: only the members this mod calls. */
public abstract class class_3443 {
	/** Held value, set by whoever builds this stand-in. */
	public class_3341 boundingBox;
	public class_3341 method_14935() { return this.boundingBox; }
	/**
	 * Replaces the box, while the game shifts its box in place.
	 */
	public void method_14922(int dx, int dy, int dz) {
		boundingBox = new class_3341(boundingBox.method_35415() + dx, boundingBox.method_35416() + dy, boundingBox.method_35417() + dz,
				boundingBox.method_35418() + dx, boundingBox.method_35419() + dy, boundingBox.method_35420() + dz);
	}
}
