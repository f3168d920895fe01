package com.dalvero.accessors;

import com.dalvero.core.WorldFold;

/** The transformer pinned for a dimension, cached wherever the level is in reach. */
public interface TransformerCache {

	/** The pinned transformer. */
	WorldFold toroidal$transformer();
}
