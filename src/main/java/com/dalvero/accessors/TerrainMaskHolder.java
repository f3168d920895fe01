package com.dalvero.accessors;

import com.dalvero.engine.gen.TerrainMask;

import org.jspecify.annotations.Nullable;

/**
 * Per-region slot for the generation band's {@link TerrainMask}, read by the region's structure starts. One region, one
 * mask; installing another replaces it.
 */
public interface TerrainMaskHolder {

	/** The parked mask, or {@code null} when none is parked. */
	@Nullable
	TerrainMask toroidal$terrainMask();

	/** Parks {@code mask} for the region's pending structure starts. */
	void toroidal$terrainMask(TerrainMask mask);
}
