/*
 * Works out, once per noise, a factor for its declared scale. resolve finds the broadest octave's
 * cells per block from the scale, the lacunarity and the first non-zero amplitude. factor
 * multiplies that by the narrowest looping width; below two cells it returns two divided by the
 * cells, otherwise 1. The result is cached on the noise, so the fold seen on the first call is the
 * one kept, while warpDivisor recomputes every time.
 */
package com.dalvero.shape.climate;

import com.dalvero.accessors.ClimateCompressionCache;
import com.dalvero.core.WorldFold;

import it.unimi.dsi.fastutil.doubles.DoubleList;

import net.minecraft.class_2350;
import net.minecraft.class_6910;

/**
 * Climate fields compressed to fit the fold. A flat climate field whose broadest octave spans fewer than two cells
 * across the world's narrowest looping width would give the whole world one climate; its scale is raised until two
 * cells fit. Other noises, and fields that vary with height, keep their scale.
 */
public final class ClimateCompression {

	/** Cells of the broadest octave that must fit across the world. */
	private static final double MIN_CELLS = 2.0;

	/** A noise's resolved compression: the factor its declared scale is multiplied by. */
	public record Resolved(double factor) {
	}

	/** The factor for {@code noise}, worked out once and kept on the noise. */
	public static double resolve(ClimateCompressionCache noise, WorldFold fold, boolean climateField, DoubleList amplitudes,
			double lacunarity, double declaredScale, double verticalShare) {
		Resolved resolved = noise.toroidal$climateCompression();
		if (resolved == null) {
			// For example, scale 0.001, lacunarity 0.5 and amplitudes [0, 1] give 0.001 × 0.5 × 2¹
			// = 0.001 cells per block.
			double broadest = declaredScale * lacunarity * Math.pow(2.0, firstSounding(amplitudes));
			// Only a climate field with a zero vertical share is compressed. Any other noise still
			// caches a factor of 1.
			resolved = new Resolved(factor(fold, climateField && verticalShare == 0.0, broadest));
			noise.toroidal$climateCompression(resolved);
		}
		return resolved.factor();
	}

	/**
	 * The divisor that turns a warp noise's offset into blocks: its scale, compressed as a flat field would be, so
	 * warps shrink in step with the fields they warp.
	 */
	public static double warpDivisor(class_6910.class_7270 noise, WorldFold fold, double xzScale, double verticalShare) {
		// xzScale serves both as the cells-per-block measure and as the base of the divisor. For
		// example, 0.001 on a narrowest width of 1024 gives 0.001 × 1.953.
		return xzScale * factor(fold, verticalShare == 0.0, xzScale);
	}

	private static double factor(WorldFold fold, boolean compressed, double broadestCellsPerBlock) {
		if (!compressed || broadestCellsPerBlock <= 0.0) return 1.0;
		double cells = narrowestWidth(fold) * broadestCellsPerBlock;
		// For example, width 1024 × 0.001 = 1.024 cells, so the factor is 2 / 1.024 ≈ 1.953. Zero
		// cells, from a fold with no looping width, leave the scale unchanged.
		return cells >= MIN_CELLS || cells == 0.0 ? 1.0 : MIN_CELLS / cells;
	}

	private static double narrowestWidth(WorldFold fold) {
		int x = fold.blockDomain(class_2350.class_2351.field_11048).width();
		int z = fold.blockDomain(class_2350.class_2351.field_11051).width();
		// A zero width is skipped in favour of the other axis. With both zero the result is 0,
		// which factor turns into 1.
		return x == 0 ? z : z == 0 ? x : Math.min(x, z);
	}

	/** The index of the first octave that sounds: octaves before it add nothing. */
	private static int firstSounding(DoubleList amplitudes) {
		for (int i = 0; i < amplitudes.size(); i++) {
			if (amplitudes.getDouble(i) != 0.0) return i;
		}
		// All-zero amplitudes, or an empty list, fall back to octave 0.
		return 0;
	}

	private ClimateCompression() {}
}
