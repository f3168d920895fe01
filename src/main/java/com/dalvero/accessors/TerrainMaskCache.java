package com.dalvero.accessors;

import com.dalvero.engine.gen.TerrainMasks;

/**
 * Per-level slot for the generation band's {@link TerrainMasks}, so callers reuse one resolved masks object instead
 * of building a fresh one each time.
 */
public interface TerrainMaskCache {

	/** The cached masks. */
	TerrainMasks toroidal$terrainMasks();
}
