/*
 * Normalises command block regions on each horizontal axis independently, while the Y bounds pass
 * through unchanged.
 */
package com.dalvero.engine.fold;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WrapDomain;

import net.minecraft.class_2350;
import net.minecraft.class_3341;

/** Block spans that commands name across the seam. */
public final class SeamSpans {

	/**
	 * {@code region} moved by whole periods so that its minimum corner lies inside the world: a span that crosses
	 * the seam then reaches past the maximum bound and covers both sides of it. A span at least a period wide on an
	 * axis covers that axis once, from its minimum bound.
	 */
	public static class_3341 foldAcrossSeam(WorldFold fold, class_3341 region) {
		int[] x = span(fold.blockDomain(class_2350.class_2351.field_11048), region.method_35415(), region.method_35418());
		int[] z = span(fold.blockDomain(class_2350.class_2351.field_11051), region.method_35417(), region.method_35420());
		return new class_3341(x[0], region.method_35416(), z[0], x[1], region.method_35419(), z[1]);
	}

	/** {min, max}, inclusive, of one axis. */
	private static int[] span(WrapDomain domain, int min, int max) {
		if (!domain.loops()) return new int[] {min, max};
		// The long cast keeps max - min + 1 from overflowing int for extreme spans. A span this
		// wide already covers every column, so it is clamped to one period.
		if ((long) max - min + 1 >= domain.width()) return new int[] {domain.min(), domain.min() + domain.width() - 1};
		int foldedMin = domain.wrap(min);
		// The length of the span is kept, so the max may pass the canonical range: with min 0 and
		// width 100, the span 195..204 becomes 95..104.
		return new int[] {foldedMin, foldedMin + (max - min)};
	}

	private SeamSpans() {}
}
