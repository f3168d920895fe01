package net.minecraft;

/** Stand-in for the game's {@code BiomeCoords}: biome cells are 4 blocks wide. */
public final class class_5742 {
	public static int method_33100(int blockCoord) {
		return blockCoord >> 2;
	}

	public static int method_33101(int biomeCoord) {
		return biomeCoord << 2;
	}

	private class_5742() {}
}
