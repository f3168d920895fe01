package net.minecraft;

/** Stand-in for the game's {@code StructurePlacementCalculator}: only the members this mod calls. */
public class class_7869 {
	/** Held value, set by whoever builds this stand-in. */
	public class_7138 noiseConfig;
	/** Held value, set by whoever builds this stand-in. */
	public long structureSeed;
	public class_7138 method_46713() { return this.noiseConfig; }
	public long method_46714() { return this.structureSeed; }
}
