/*
 * Checks once for each level whether its final density repeats with the fold. Inside
 * GenerationTransformerContext.withTransformer, it samples a few fixed points and the same points
 * moved by each looping width. The first difference beyond TOLERANCE logs a warning naming the
 * dimension and the point, and the check returns false. Verdicts are cached in a map with weak
 * keys, so a level is checked only once and the cache does not hold it in memory.
 */
package com.dalvero.engine.noise;

import com.dalvero.DalveRo;
import com.dalvero.core.WorldFold;
import com.google.common.collect.MapMaker;

import java.util.Map;

import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_6910;

/**
 * Checks once per level that its generator's terrain really repeats with the fold: the final density is sampled at
 * a few points and at the same points moved by the width of each looping axis, with the fold bound. A generator
 * whose noise bypasses the periodic samplers fails, and is reported.
 */
public final class PeriodicityCheck {

	/**
	 * The points cover both signs on each horizontal axis and several heights. Only X or Z is
	 * shifted; y stays the same.
	 */
	private static final int[][] POINTS = {{0, 64, 0}, {37, -20, 91}, {-213, 130, 55}, {501, 0, -333}};
	/**
	 * The tolerance is absolute, not relative to the density's size.
	 */
	private static final double TOLERANCE = 1.0E-6;

	private static final Map<class_3218, Boolean> VERDICTS = new MapMaker().weakKeys().makeMap();

	/** True when {@code level}'s terrain repeats with {@code fold}; checked on the first call, remembered after. */
	public static boolean runOnce(class_3218 level, WorldFold fold) {
		// Only the first call's fold is used. Later calls for the same level return the stored
		// verdict whatever fold they pass.
		return VERDICTS.computeIfAbsent(level, checked -> check(checked, fold));
	}

	private static boolean check(class_3218 level, WorldFold fold) {
		class_6910 density = level.method_14178().method_41248().method_42370().comp_487();
		int widthX = fold.blockDomain(class_2350.class_2351.field_11048).width();
		int widthZ = fold.blockDomain(class_2350.class_2351.field_11051).width();
		// Every sample is taken inside the callback, and the callback's boolean becomes the
		// verdict.
		return GenerationTransformerContext.withTransformer(fold, () -> {
			for (int[] p : POINTS) {
				double here = sample(density, p[0], p[1], p[2]);
				// An axis of width zero is not tested. An X mismatch returns before Z is compared
				// at that point.
				if ((widthX > 0 && Math.abs(here - sample(density, p[0] + widthX, p[1], p[2])) > TOLERANCE)
						|| (widthZ > 0 && Math.abs(here - sample(density, p[0], p[1], p[2] + widthZ)) > TOLERANCE)) {
					DalveRo.LOGGER.warn("{}: the terrain does not repeat with the world's width at ({}, {}, {}); it will show"
							+ " a seam", level.method_27983().method_29177(), p[0], p[1], p[2]);
					return false;
				}
			}
			return true;
		});
	}

	private static double sample(class_6910 density, int x, int y, int z) {
		// The sample point is built straight from the block coordinates.
		return density.method_40464(new class_6910.class_6914(x, y, z));
	}

	private PeriodicityCheck() {}
}
