package net.minecraft;

/** Stand-in for the game's {@code ChunkBiomeDataS2CPacket}: only the members this mod calls. */
public record class_8212(java.util.List<class_8212.class_8213> comp_1313) implements class_2596<class_2602> {

	/** Stand-in for the game's {@code ChunkBiomeDataS2CPacket.Serialized}: one chunk's biomes. */
	public record class_8213(class_1923 comp_1314, byte[] comp_1315) {
	}
}
