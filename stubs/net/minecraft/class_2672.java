package net.minecraft;

/** Stand-in for the game's {@code ChunkDataS2CPacket}: only the members this mod calls. */
public class class_2672 implements class_2596<class_2602> {
	private final int chunkX;
	private final int chunkZ;

	/**
	 * Takes coordinates; the game's constructor takes a chunk.
	 */
	public class_2672(int chunkX, int chunkZ) {
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	public int method_11523() {
		return chunkX;
	}

	public int method_11524() {
		return chunkZ;
	}
}
