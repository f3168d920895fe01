/*
 * Keeps a side table from chunk generator objects to the shape stamped on them, and derives a
 * generator's fold from that stamp. Lookups fall back to the open-world fold when nothing is
 * stamped, and the wrapped lookup narrows that further to null for any fold that loops on no axis.
 */
package com.dalvero.core;

import com.google.common.collect.MapMaker;

import java.util.Map;

import net.minecraft.class_2794;

import org.jspecify.annotations.Nullable;

/**
 * The shapes that chunk generators carry. A shape is stamped on the generator object of a dimension, so every hook
 * that holds the generator, and the level built on it, finds the same fold.
 */
public final class ShapedChunkGenerator {

	/** Weak and by identity: a generator no dimension uses any more takes its stamp with it. */
	private static final Map<class_2794, CarriedShape> STAMPS = new MapMaker().weakKeys().makeMap();

	/** Stamps {@code generator} with {@code shape}, replacing any earlier stamp. */
	public static void stamp(class_2794 generator, FlatShape shape) {
		STAMPS.put(generator, CarriedShape.of(shape));
	}

	/** The shape {@code generator} carries, or null when it carries none. */
	public static @Nullable CarriedShape carriedShapeOf(class_2794 generator) {
		return STAMPS.get(generator);
	}

	/** The fold of the shape {@code generator} carries; the open world when it carries none. */
	public static WorldFold transformerOf(class_2794 generator) {
		CarriedShape carried = carriedShapeOf(generator);
		// An unstamped generator yields WorldFolds.NOOP, so this lookup never returns null.
		return carried == null ? WorldFolds.NOOP : carried.fold();
	}

	/** The fold of {@code generator}'s shape, or null when the generator's dimension does not loop. */
	public static @Nullable WorldFold wrappedTransformerOf(class_2794 generator) {
		WorldFold fold = transformerOf(generator);
		return fold.isWrapped() ? fold : null;
	}

	private ShapedChunkGenerator() {}
}
