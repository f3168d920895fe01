package net.minecraft;

/** Stand-in for the game's {@code StructurePool}: only the members this mod calls. */
public class class_3785 {

	/** Stand-in for the game's {@code StructurePool.Projection}: only the members this mod calls. */
	public enum class_3786 {
		/**
		 * No constants, unlike the game's two projections.
		 */
		;
	}
}
