package net.minecraft;

/**
 * Stand-in for the game's {@code RandomSpreadStructurePlacement}: one start per square region of {@code spacing}
 * chunks, at an offset the seed and the region pick, at least {@code separation} chunks from the region's far side.
 */
public class class_6872 extends class_6874 {
	private final int spacing;
	private final int separation;
	private final int salt;

	public class_6872(int spacing, int separation, int salt) {
		this.spacing = spacing;
		this.separation = separation;
		this.salt = salt;
	}

	public int method_41632() {
		return spacing;
	}

	/** The start chunk of the region holding chunk {@code (chunkX, chunkZ)}. */
	public class_1923 method_40169(long seed, int chunkX, int chunkZ) {
		int regionX = Math.floorDiv(chunkX, spacing);
		int regionZ = Math.floorDiv(chunkZ, spacing);
		java.util.Random random = new java.util.Random(seed + salt + regionX * 341873128712L + regionZ * 132897987541L);
		int reach = spacing - separation;
		// The offsets are always uniform here; the game's placement can also draw them with a
		// triangular spread, which this stub has no field for.
		return new class_1923(regionX * spacing + random.nextInt(reach), regionZ * spacing + random.nextInt(reach));
	}
}
