package com.dalvero.accessors;

import com.dalvero.core.WorldFold;

import org.jspecify.annotations.Nullable;

/** Published by an entity: the fold of the level it is in, cached on the entity. */
public interface TransformerSource {

	/** The wrapped transform, or {@code null} when there is none. */
	@Nullable
	WorldFold toroidal$wrappedTransformer();
}
