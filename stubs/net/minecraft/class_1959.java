package net.minecraft;

/** Stand-in for the game's {@code Biome}: only the members this mod calls. */
public class class_1959 {
	public static class_3543 field_9324;

	/** Stand-in for the game's {@code Biome.Precipitation}: only the members this mod calls. */
	public enum class_1963 {
		;
	}

	/** Stand-in for the game's {@code Biome.TemperatureModifier}: only the members this mod calls. */
	public enum class_5484 {
		/**
		 * One constant here; the game's enum has two.
		 */
		field_26408;
	}
}
