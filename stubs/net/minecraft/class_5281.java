package net.minecraft;

/** Stand-in for the game's {@code StructureWorldAccess}: only the members this mod calls. */
public interface class_5281 extends class_5425 {
	/**
	 * Always 0, while the game gives the world seed.
	 */
	default long method_8412() { return 0; }
}
