package net.minecraft;

/** Stand-in for the game's {@code ChunkGeneratorSettings}: a noise generator's settings. */
public record class_5284(class_5309 comp_474, class_2680 comp_475, class_2680 comp_476, class_6953 comp_477, Object comp_478,
		Object comp_538, int comp_479, boolean comp_480, boolean comp_481, boolean comp_482, boolean comp_483) {
}
