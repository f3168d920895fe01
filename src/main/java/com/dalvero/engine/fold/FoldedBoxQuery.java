/*
 * Moves a query box to the copy nearest a point, so that lookups near the seam see both sides.
 */
package com.dalvero.engine.fold;

import com.dalvero.core.WorldFold;

import net.minecraft.class_238;
import net.minecraft.class_243;

import org.jspecify.annotations.Nullable;

/** A query box moved to its copy nearest a point, so that what stands just across the seam is found. */
public final class FoldedBoxQuery {

	/** {@code box}'s copy nearest {@code point}; the box itself without a fold. */
	public static class_238 toward(@Nullable WorldFold fold, class_243 point, class_238 box) {
		// Only the box is kept from foldBox; anything else its Folded result carries is dropped.
		return fold == null ? box : fold.foldBox(point, box).value();
	}

	private FoldedBoxQuery() {}
}
