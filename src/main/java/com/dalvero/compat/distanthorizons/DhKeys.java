/*
 * Folds the chunk keys Distant Horizons uses, so that all copies of a chunk share one key.
 */
package com.dalvero.compat.distanthorizons;

import com.dalvero.api.v1.ToroidalShape;

import net.minecraft.class_1923;

import org.jspecify.annotations.Nullable;

/** The chunk keys of Distant Horizons' level of detail, folded so every copy of a chunk shares one key. */
public final class DhKeys {

	/** {@code pos} folded onto the canonical chunk of {@code frame}; unchanged without a frame. */
	public static class_1923 foldChunk(@Nullable ToroidalShape frame, class_1923 pos) {
		// A null frame means there is no shape for the level, so the key is kept.
		return frame == null ? pos : frame.fold(pos);
	}

	private DhKeys() {}
}
