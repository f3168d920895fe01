package net.minecraft;

/** Stand-in for the game's {@code Structure}: only the members this mod calls. */
public class class_3195 {
	public class_3449 method_41614(class_5455 registries, class_2794 generator, class_1966 biomeSource, class_7138 noiseConfig,
			class_3485 templates, long seed, class_1923 chunk, int references, class_5539 world, java.util.function.Predicate<class_6880<class_1959>> validBiome) {
		// Always null; the game returns an empty start instead.
		return null;
	}
}
