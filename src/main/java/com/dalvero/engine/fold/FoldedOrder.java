/*
 * Wraps an existing comparator so that it compares candidates by their copies nearest a fixed
 * centre.
 */
package com.dalvero.engine.fold;

import com.dalvero.core.WorldFold;

import java.util.Comparator;

import net.minecraft.class_2338;

/** Orders candidates as the game's comparator would order their copies nearest a centre. */
public final class FoldedOrder {

	/** {@code order} applied to each candidate's copy nearest {@code center}, so its tie-breaking stays. */
	public static Comparator<class_2338> around(Comparator<class_2338> order, WorldFold fold, class_2338 center) {
		// Each comparison folds both sides afresh, so candidates on either side of the seam are
		// compared where they lie nearest the centre.
		return (a, b) -> order.compare(fold.nearestCopy(center, a), fold.nearestCopy(center, b));
	}

	private FoldedOrder() {}
}
