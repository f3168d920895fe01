/*
 * Replaces a simplex octave with a two-dimensional square-lattice gradient noise. On each looping
 * axis it rounds the scale so that a whole number of cells spans the width, maps the block
 * coordinate onto that count, and wraps the corner indices by it. The four corners are hashed
 * through the octave's int permutation and blended with PeriodicNoiseSampler's fade and gradient
 * functions.
 */
package com.dalvero.engine.noise;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WrapDomain;

import net.minecraft.class_2350;

/**
 * Two-dimensional noise in a simplex octave's place on a wrapped dimension. The simplex grid is skewed and cannot
 * repeat with the world, so the octave's permutation drives a square gradient lattice whose cell count across each
 * looping axis is whole, and which therefore repeats with the fold.
 */
public final class PeriodicSimplexSampler {

	/** The noise at block {@code (x, z)} with {@code scale} noise cells per block; offsets come from the octave. */
	public static double sample(int[] permutation, double originX, double originZ, WorldFold fold, double scale, double x,
			double z) {
		int periodX = period(fold.blockDomain(class_2350.class_2351.field_11048), scale);
		int periodZ = period(fold.blockDomain(class_2350.class_2351.field_11051), scale);
		// With width 2048 and scale 0.01, the period is round(20.48), which is 20, so moving x by
		// 2048 adds exactly 20 cells. An axis that does not loop is simply scaled.
		double cx = periodX > 0 ? x * periodX / fold.blockDomain(class_2350.class_2351.field_11048).width() + originX : x * scale + originX;
		double cz = periodZ > 0 ? z * periodZ / fold.blockDomain(class_2350.class_2351.field_11051).width() + originZ : z * scale + originZ;
		int ix = (int) Math.floor(cx);
		int iz = (int) Math.floor(cz);
		double fx = cx - ix;
		double fz = cz - iz;
		double u = PeriodicNoiseSampler.fade(fx);
		double w = PeriodicNoiseSampler.fade(fz);
		double result = 0.0;
		for (int corner = 0; corner < 4; corner++) {
			int dx = corner & 1;
			int dz = corner >> 1;
			int hash = hash(permutation, hash(permutation, wrap(ix + dx, periodX)) + wrap(iz + dz, periodZ));
			// The y component is zero, so a gradient that picks y contributes only through its
			// other term.
			double gradient = PeriodicNoiseSampler.gradient(hash, fx - dx, 0.0, fz - dz);
			result += gradient * (dx == 0 ? 1 - u : u) * (dz == 0 ? 1 - w : w);
		}
		return result;
	}

	private static int period(WrapDomain domain, double scale) {
		// An axis that does not loop has a period of zero, which turns off wrapping in `wrap` and
		// selects plain scaling above.
		return domain.loops() ? Math.max(1, (int) Math.round(domain.width() * scale)) : 0;
	}

	private static int wrap(int cell, int period) {
		return period > 0 ? Math.floorMod(cell, period) : cell;
	}

	private static int hash(int[] p, int i) {
		// Masks the index into the table and the entry into 0 to 255, as the byte version does.
		return p[i & 255] & 255;
	}

	private PeriodicSimplexSampler() {}
}
