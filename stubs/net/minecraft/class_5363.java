package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Optional;

/** Stand-in for the game's {@code DimensionOptions}: only the members this mod calls. */
public record class_5363(class_6880<class_2874> comp_1012, class_2794 comp_1013) {

	/**
	 * The saved form of a dimension: here only its generator's kind, as an entry of a map whose other entries it leaves
	 * alone, read back as a fresh generator.
	 */
	public static final Codec<class_5363> field_25411 = Codec.STRING.optionalFieldOf("generator").codec().xmap(
			saved -> new class_5363(null, new class_3754()), dimension -> Optional.of("minecraft:noise"));
}
