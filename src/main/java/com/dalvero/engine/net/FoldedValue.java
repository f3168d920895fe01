/*
 * Walks a value of a known shape and rewrites the positions inside it with mappers the caller
 * supplies. Packet and payload translation can then fold blocks, points, same-dimension global
 * positions and particles, whether they stand alone or sit in optionals and lists. map rebuilds a
 * container only when an element comes back as a different instance, so callers detect "no change"
 * by identity.
 */
package com.dalvero.engine.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_4208;

/**
 * The positions a value of a familiar shape carries, folded: blocks, points, global positions in the player's
 * dimension, particles, and optionals and lists of those. A value that does not change comes back as the same
 * instance; values of other shapes come back untouched.
 */
public final class FoldedValue {

	/** {@code value} carried to the copies nearest {@code anchor}, a point in the client's copy. */
	public static Object toward(TranslationContext context, Supplier<class_243> anchor, Object value,
			UnaryOperator<Object> particleFold) {
		// The anchor is a supplier, read once for each block or point met, so it is never computed
		// for a value that carries no position.
		return map(context, value,
				pos -> nearestCopy(context, anchor.get(), pos),
				position -> context.transformer().nearestCopy(anchor.get(), position),
				particleFold);
	}

	/** The copy of block {@code pos} nearest {@code anchor}. */
	public static class_2338 nearestCopy(TranslationContext context, class_243 anchor, class_2338 pos) {
		return context.transformer().nearestCopy(class_2338.method_49638(anchor), pos);
	}

	/** {@code value} with each block and point it carries mapped; the same instance when none changes. */
	static Object map(TranslationContext context, Object value, UnaryOperator<class_2338> blocks,
			UnaryOperator<class_243> points, UnaryOperator<Object> particles) {
		return switch (value) {
			case class_2338 pos -> blocks.apply(pos);
			case class_243 position -> points.apply(position);
			// A global position in another dimension falls through to default and comes back
			// unchanged, because the fold belongs to the player's dimension.
			case class_4208 global when global.comp_2207().equals(context.dimension()) -> {
				class_2338 pos = blocks.apply(global.comp_2208());
				// The block mapper returning the same instance signals that nothing moved, so the
				// original global position is kept.
				yield pos == global.comp_2208() ? global : new class_4208(global.comp_2207(), pos);
			}
			case class_2394 particle -> particles.apply(particle);
			// An empty optional matches no earlier case and is returned as is by default.
			case Optional<?> held when held.isPresent() -> {
				Object folded = map(context, held.get(), blocks, points, particles);
				yield folded == held.get() ? held : Optional.of(folded);
			}
			case List<?> values -> {
				List<Object> folded = new ArrayList<>(values.size());
				boolean changed = false;
				for (Object entry : values) {
					Object foldedEntry = map(context, entry, blocks, points, particles);
					changed |= foldedEntry != entry;
					folded.add(foldedEntry);
				}
				// Every entry is still mapped, but the original list is returned when none came
				// back as a new instance.
				yield changed ? folded : values;
			}
			default -> value;
		};
	}

	private FoldedValue() {}
}
