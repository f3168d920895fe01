package net.minecraft;

/** Stand-in for the game's {@code ChunkRenderDistanceCenterS2CPacket}: only the members this mod calls. */
public class class_4282 implements class_2596<class_2602> {
	private final int chunkX;
	private final int chunkZ;

	public class_4282(int chunkX, int chunkZ) {
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	public int method_20322() {
		return chunkX;
	}

	public int method_20323() {
		return chunkZ;
	}
}
