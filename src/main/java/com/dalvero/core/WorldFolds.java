/*
 * Creates folds: a shape that reports a problem gets the shared open-world NOOP instead of its own
 * bounds, so callers always receive a usable fold.
 */
package com.dalvero.core;

import java.util.List;

/** Builds folds. */
public final class WorldFolds {

	/** The open world: nothing loops, so nothing folds or shifts. */
	public static final WorldFold NOOP = new WorldFold(WorldLoopBounds.OPEN, null, List.of());

	/** The fold of {@code shape}, combined with {@code foreignFrames}; the open world when the shape cannot fold. */
	public static WorldFold of(FlatShape shape, List<ForeignFrame> foreignFrames) {
		return shape.problem() != null ? NOOP : new WorldFold(shape.bounds(), shape, foreignFrames);
	}

	private WorldFolds() {}
}
