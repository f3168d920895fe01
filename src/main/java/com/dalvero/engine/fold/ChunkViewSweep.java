/*
 * Works out the chunk range to walk when a view moves across the seam. The new centre is first
 * replaced by its copy nearest the old centre, so the two views are compared in one frame. The
 * result is either one inclusive box around both views or Apart.
 */
package com.dalvero.engine.fold;

import com.dalvero.core.WorldFold;

import net.minecraft.class_1923;

/**
 * What to walk when a player's chunk view moves on a wrapped level: the box that covers both views, with the new
 * view taken at its copy nearest the old one, or nothing shared when the two views lie apart.
 */
public sealed interface ChunkViewSweep {

	/** The chunk box, inclusive, that covers both views; a view reaches one chunk beyond its distance. */
	record OverBoth(int minX, int maxX, int minZ, int maxZ) implements ChunkViewSweep {
	}

	/** The views share no chunk: the whole old view leaves and the whole new one enters. */
	record Apart() implements ChunkViewSweep {
	}

	/** The sweep from the old view to the new one. */
	static ChunkViewSweep between(WorldFold fold, class_1923 oldCenter, int oldDistance, class_1923 newCenter, int newDistance) {
		class_1923 near = fold.nearestCopy(oldCenter, newCenter);
		// Each view reaches its distance plus one chunk, so two views can share a chunk only when
		// their centres lie within d1 + 1 + d2 + 1 of each other on both axes.
		int reach = oldDistance + newDistance + 2;
		if (Math.abs(near.field_9181 - oldCenter.field_9181) > reach || Math.abs(near.field_9180 - oldCenter.field_9180) > reach) {
			return new Apart();
		}
		// Each bound takes the farther of the two views on that side, then widens by one chunk for
		// the extra reach.
		return new OverBoth(Math.min(oldCenter.field_9181 - oldDistance, near.field_9181 - newDistance) - 1,
				Math.max(oldCenter.field_9181 + oldDistance, near.field_9181 + newDistance) + 1,
				Math.min(oldCenter.field_9180 - oldDistance, near.field_9180 - newDistance) - 1,
				Math.max(oldCenter.field_9180 + oldDistance, near.field_9180 + newDistance) + 1);
	}
}
