package com.dalvero.accessors;

import com.dalvero.core.WorldFold;

import org.jspecify.annotations.Nullable;

/** Published by a wrapping generator/source: the transform it wraps. */
public interface TransformerSource {

	/** The wrapped transform, or {@code null} when there is none. */
	@Nullable
	WorldFold toroidal$wrappedTransformer();
}
