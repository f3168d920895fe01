package com.dalvero.accessors;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;

/**
 * The folded bounds published to the CLIENT for a dimension, which the client's entity translation folds against.
 */
public interface ClientBoundsHolder {

	/** The published whole-world bounds; the identity no-op until a fold is bound. */
	default WorldFold toroidal$clientBounds() {
		// Until a fold is bound, the client folds entities against the identity, so positions pass
		// through unchanged.
		return WorldFolds.NOOP;
	}

	/** Publishes the whole-world bounds. */
	default void toroidal$setClientBounds(WorldFold transformer) {}
}
