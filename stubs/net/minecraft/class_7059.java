package net.minecraft;

/** Stand-in for the game's {@code StructureSet}: only the members this mod calls. */
public class class_7059 {

	/** Stand-in for the game's {@code StructureSet.WeightedEntry}: only the members this mod calls. */
	public static class class_7060 {
	}
}
