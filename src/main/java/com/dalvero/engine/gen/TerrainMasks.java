/*
 * Holds one level's TerrainMask snapshots by chunk key; registerMask writes them and the sweeps
 * read them.
 */
package com.dalvero.engine.gen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.jspecify.annotations.Nullable;

/** The terrain masks of one level's carved chunks at the seam, by chunk key. */
public final class TerrainMasks {
	/**
	 * A ConcurrentHashMap lets puts and gets run from different threads without outside locking. A
	 * later put for the same key replaces the earlier mask.
	 */
	private final Map<Long, TerrainMask> masks = new ConcurrentHashMap<>();

	void put(long chunkKey, TerrainMask mask) {
		masks.put(chunkKey, mask);
	}

	@Nullable TerrainMask get(long chunkKey) {
		return masks.get(chunkKey);
	}
}
