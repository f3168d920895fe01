/*
 * Tags each packet kind that carries chunk contents with whether it decides where the client seats
 * the chunk.
 */
package com.dalvero.engine.net;

/**
 * The kinds of packet that carry a chunk or a block in one. Chunk data seats a chunk at the copy nearest the
 * player; everything else about that chunk follows it to the same seat, so the client sees each change where it
 * holds the chunk.
 */
public enum ChunkTraffic {
	/**
	 * CHUNK_DATA is the only constant built with true, so it alone answers true from seats().
	 */
	CHUNK_DATA(true),
	LIGHT_UPDATE(false),
	CHUNK_BIOMES(false),
	BLOCK_UPDATE(false),
	SECTION_BLOCKS(false),
	BLOCK_ENTITY(false),
	BLOCK_DESTRUCTION(false),
	BLOCK_EVENT(false),
	LEVEL_EVENT(false),
	SIGN_EDITOR(false);

	private final boolean seats;

	ChunkTraffic(boolean seats) {
		this.seats = seats;
	}

	/** True when this traffic decides where the client holds the chunk. */
	public boolean seats() {
		return seats;
	}
}
