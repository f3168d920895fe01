package net.minecraft;

/** Stand-in for the game's {@code LightUpdateS2CPacket}: only the members this mod calls. */
public class class_2676 implements class_2596<class_2602> {
	private final int chunkX;
	private final int chunkZ;

	/**
	 * Ignores the last three arguments; the game reads light data from them.
	 */
	public class_2676(class_1923 chunk, class_3568 lighting, java.util.BitSet skyLight, java.util.BitSet blockLight) {
		this.chunkX = chunk.field_9181;
		this.chunkZ = chunk.field_9180;
	}

	public int method_11558() {
		return chunkX;
	}

	public int method_11554() {
		return chunkZ;
	}
}
