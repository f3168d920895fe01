package net.minecraft;

/** Stand-in for the game's {@code DimensionOptionsRegistryHolder}: only the members this mod calls. */
public record class_7723(java.util.Map<class_5321<class_5363>, class_5363> comp_1014) {

	/** Stand-in for the game's {@code DimensionOptionsRegistryHolder.DimensionsConfig}: only the members this mod calls. */
	public record class_7725(class_2378<class_5363> comp_1017) {
	}
}
