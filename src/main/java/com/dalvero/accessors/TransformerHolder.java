package com.dalvero.accessors;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;

/**
 * Optional capability: exposes a dimension's coordinate transformer. Consumers probe via {@code instanceof}; every method defaults to the no-op transformer, so a bare implementer means open.
 */
public interface TransformerHolder {

	/** Returns the installed coordinate transformer, defaulting to the identity no-op. */
	default WorldFold toroidal$transformer() {
		// Identity by default, so a bare implementer reads as an open dimension where nothing is
		// folded or shifted.
		return WorldFolds.NOOP;
	}

	/** Replaces the installed coordinate transformer (no-op default for bare implementers). */
	default void toroidal$setTransformer(WorldFold transformer) {}
}
