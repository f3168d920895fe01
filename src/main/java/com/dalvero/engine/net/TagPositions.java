/*
 * Rewrites in place the block positions a block entity tag stores under the keys a position row
 * names, each one through a mapping the caller supplies.
 */
package com.dalvero.engine.net;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

/** The block positions a block entity keeps in its tag, each as an int array {@code [x, y, z]} under a key. */
public final class TagPositions {

	/** One position in a block entity's tag: the key it is kept under. */
	public record TagPosition(String key) {

		public static final Codec<TagPosition> CODEC = Codec.STRING.xmap(TagPosition::new, TagPosition::key);
	}

	/** Moves each of {@code positions} found in {@code tag} by {@code move}, in place; returns the tag. */
	public static class_2487 move(class_2487 tag, List<TagPosition> positions, UnaryOperator<class_2338> move) {
		for (TagPosition position : positions) {
			int[] xyz = tag.method_10561(position.key());
			// An array of any length other than three is skipped, and its key is left unchanged.
			if (xyz.length != 3) continue;
			class_2338 moved = move.apply(new class_2338(xyz[0], xyz[1], xyz[2]));
			// The moved position is written back under the same key, replacing the old array.
			tag.method_10539(position.key(), new int[] {moved.method_10263(), moved.method_10264(), moved.method_10260()});
		}
		return tag;
	}

	private TagPositions() {}
}
