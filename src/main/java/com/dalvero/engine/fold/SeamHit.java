/*
 * Moves a block hit result onto another copy of its block. The hit location, the face and the
 * block position all follow the move.
 */
package com.dalvero.engine.fold;

import com.dalvero.core.WorldFold;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3965;

/** A block hit carried onto another copy of its block. */
public final class SeamHit {

	/** {@code hit} moved with its block onto {@code folded}; the same hit when the block does not move. */
	public static class_3965 reseat(class_3965 hit, WorldFold.Folded<class_2338> folded) {
		class_2338 from = hit.method_17777();
		class_2338 to = folded.value();
		if (from.equals(to)) return hit;
		// Only X and Z shift, by the difference between the two blocks, so the hit keeps its
		// offset within the block; Y is unchanged.
		class_243 location = hit.method_17784().method_1031(to.method_10263() - from.method_10263(), 0, to.method_10260() - from.method_10260());
		// The hit face is turned by the fold's orientation; the last argument is carried over from
		// the original hit.
		return new class_3965(location, folded.orientation().applyToFace(hit.method_17780()), to, hit.method_17781());
	}

	private SeamHit() {}
}
