/*
 * Moves a block position onto the chunk copy a client holds. The fold decides whether the block's
 * chunk and the seat chunk are copies of the same canonical chunk.
 */
package com.dalvero.engine.fold;

import com.dalvero.core.WorldFold;

import net.minecraft.class_1923;
import net.minecraft.class_2338;

/** A block brought onto the copy a client holds a chunk at. */
public final class ChunkSeat {

	/** {@code pos} moved into {@code seat}'s copy when it belongs to a copy of that chunk; unchanged otherwise. */
	public static class_2338 onto(WorldFold fold, class_1923 seat, class_2338 pos) {
		class_1923 chunk = new class_1923(pos);
		// A block that already lies in the seat chunk, or in a chunk that folds to somewhere else,
		// is returned as is.
		if (chunk.equals(seat) || !fold.fold(chunk).equals(fold.fold(seat))) return pos;
		return fold.reseat(pos, seat);
	}

	private ChunkSeat() {}
}
