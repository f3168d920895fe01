/*
 * Measures distances and range checks on a level that may loop. Every public overload first
 * resolves a WorldFold, either from the observer entity or from the level, and hands it to a
 * private overload. For block pairs, that overload asks the fold for the copy of the second block
 * nearest the first and squares integer differences. For double points, it defers to the fold's
 * own sqrDistance. An entity whose wrapped fold is null falls back to WorldFolds.NOOP, while the
 * level path uses whatever WorldLoopAttachments.transformerOf returns.
 */
package com.dalvero.engine.seam;

import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_2382;
import net.minecraft.class_243;

import org.jspecify.annotations.Nullable;

/**
 * Distances and range checks across the seam: the second point is measured at its copy nearest the first. The
 * fold is the one of the observer's level, or of the level given; on a level that does not loop each is the game's
 * own measure.
 */
public final class SeamRange {

	/** True when {@code pos} is nearer than {@code distance} to the centre of block {@code center}. */
	public static boolean closerToCenterThan(class_1297 observer, class_2338 center, class_2374 pos, double distance) {
		return closerToCenterThan(foldOf(observer), center, pos, distance);
	}

	/** True when {@code pos} is nearer than {@code distance} to the centre of block {@code center}. */
	public static boolean closerToCenterThan(class_1937 level, class_2338 center, class_2374 pos, double distance) {
		return closerToCenterThan(foldOf(level), center, pos, distance);
	}

	/** True when block {@code b} is nearer than {@code distance} to block {@code a}. */
	public static boolean closerThan(class_1297 observer, class_2338 a, class_2382 b, double distance) {
		// Squared values are compared, so no square root is taken. Because the distance is
		// squared, a negative distance behaves like its absolute value.
		return sqr(foldOf(observer), a, b) < distance * distance;
	}

	/** True when block {@code b} is nearer than {@code distance} to block {@code a}. */
	public static boolean closerThan(class_1937 level, class_2338 a, class_2382 b, double distance) {
		return sqr(foldOf(level), a, b) < distance * distance;
	}

	/** The squared distance between two blocks. */
	public static double sqr(class_1297 observer, class_2338 a, class_2382 b) {
		return sqr(foldOf(observer), a, b);
	}

	/** The squared distance between two blocks. */
	public static double sqr(class_1937 level, class_2338 a, class_2382 b) {
		return sqr(foldOf(level), a, b);
	}

	/** The squared distance between two points. */
	public static double sqr(class_1297 observer, class_243 a, class_2374 b) {
		// The target's three coordinates are passed unpacked, so both point overloads end in the
		// same fold call.
		return sqr(foldOf(observer), a, b.method_10216(), b.method_10214(), b.method_10215());
	}

	/** The squared distance between two points. */
	public static double sqr(class_1937 level, class_243 a, class_2374 b) {
		return sqr(foldOf(level), a, b.method_10216(), b.method_10214(), b.method_10215());
	}

	/** The squared distance from {@code a} to the point {@code (x, y, z)}. */
	public static double sqr(class_1297 observer, class_243 a, double x, double y, double z) {
		return sqr(foldOf(observer), a, x, y, z);
	}

	/** The taxicab distance between two blocks. */
	public static int manhattan(class_1297 observer, class_2338 a, class_2382 b) {
		// Only b is moved to its copy and a stays put, so the result is the taxicab length from a
		// to that copy. For example, a at (0,0,0) and the copy at (3,-1,2) give 3 + 1 + 2 = 6.
		class_2338 near = foldOf(observer).nearestCopy(a, asBlock(b));
		return Math.abs(near.method_10263() - a.method_10263()) + Math.abs(near.method_10264() - a.method_10264())
				+ Math.abs(near.method_10260() - a.method_10260());
	}

	private static boolean closerToCenterThan(WorldFold fold, class_2338 center, class_2374 pos, double distance) {
		// The centre block is turned into a point before measuring, so this goes through the
		// fold's double sqrDistance rather than the block overload.
		return sqr(fold, class_243.method_24953(center), pos.method_10216(), pos.method_10214(), pos.method_10215())
				< distance * distance;
	}

	private static double sqr(WorldFold fold, class_2338 a, class_2382 b) {
		// Squaring is done in double, so large differences do not overflow when multiplied. For
		// example, differences of (3,4,0) give 25.0.
		class_2338 near = fold.nearestCopy(a, asBlock(b));
		double dx = near.method_10263() - a.method_10263();
		double dy = near.method_10264() - a.method_10264();
		double dz = near.method_10260() - a.method_10260();
		return dx * dx + dy * dy + dz * dz;
	}

	private static double sqr(WorldFold fold, class_243 a, double x, double y, double z) {
		return fold.sqrDistance(a.field_1352, a.field_1351, a.field_1350, x, y, z);
	}

	private static class_2338 asBlock(class_2382 pos) {
		// Reuses b when it already is a block position, and otherwise copies its three
		// coordinates, because nearestCopy is given a block position.
		return pos instanceof class_2338 block ? block : new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
	}

	private static WorldFold foldOf(class_1297 observer) {
		// Every entity passed here must implement TransformerSource, or the cast throws. A null
		// wrapped fold becomes NOOP through orOpen.
		return orOpen(((TransformerSource) observer).toroidal$wrappedTransformer());
	}

	private static WorldFold foldOf(class_1937 level) {
		// Unlike the entity path, no null fallback is applied here; the fold is used exactly as
		// returned.
		return WorldLoopAttachments.transformerOf(level);
	}

	private static WorldFold orOpen(@Nullable WorldFold fold) {
		return fold == null ? WorldFolds.NOOP : fold;
	}

	private SeamRange() {}
}
