package com.dalvero.accessors;

/**
 * Exposes the chunk coordinates stored inside a chunk packet so they can be rewritten in place with
 * {@link #toroidal$setX(int)} / {@link #toroidal$setZ(int)}.
 */
public interface ChunkPacketPosition {

	/** Writes back the chunk's (possibly shifted) X column coordinate. */
	void toroidal$setX(int x);

	/** Writes back the chunk's (possibly shifted) Z column coordinate. */
	void toroidal$setZ(int z);
}
