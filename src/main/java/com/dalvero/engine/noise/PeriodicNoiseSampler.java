/*
 * Improved gradient noise over a 256-entry permutation, in which each input slot becomes a Slot
 * holding a cell, a fraction and a wrap period. The `sample` method reads the slot layout and the
 * horizontal scale from the bound context, builds the three slots, and may quantise the height
 * fraction. The `lattice` method then hashes the eight corner indices, which wrap modulo each
 * slot's period, and blends their gradients with fade weights. The `fade` and `gradient` methods
 * are also used by PeriodicSimplexSampler.
 */
package com.dalvero.engine.noise;

import com.dalvero.core.WorldFold;

import net.minecraft.class_2350;

/**
 * Improved (gradient) noise over one permutation table and offsets that repeats with the fold. On an input slot that
 * carries a looping axis, the sample's scale is rounded so that a whole number of lattice cells spans the axis, and
 * the lattice index wraps by that number, so moving the input by the axis's width gives the same value.
 */
public final class PeriodicNoiseSampler {

	/** The lattice position of one input: its cell, the fraction within it, and the cell period (zero: none). */
	private record Slot(int cell, double fraction, int period) {

		int index(int step) {
			int cell = this.cell + step;
			// Wraps into the range [0, period), so a period of 8 maps cell -1 to 7. A period of
			// zero leaves the cell unwrapped.
			return period > 0 ? Math.floorMod(cell, period) : cell;
		}
	}

	/**
	 * The noise at {@code (x, y, z)}: block coordinates on slots that carry a world axis, scaled input on the others,
	 * as the bound context's slot layout and horizontal scale say. {@code yScale} and {@code yFudge} quantise the
	 * height fraction as the game does for its layered terrain.
	 */
	public static double sample(byte[] permutation, double originX, double originY, double originZ, WorldFold fold,
			GenerationTransformerContext.Context context, double x, double y, double z, double yScale, double yFudge) {
		SlotAxes axes = context.slotAxes();
		double scale = context.horizontalScale();
		Slot sx = slot(fold, axes.x(), scale, x, originX);
		Slot sy = slot(fold, axes.y(), scale, y, originY);
		Slot sz = slot(fold, axes.z(), scale, z, originZ);
		double fy = sy.fraction();
		if (!axes.y().carriesWorldAxis() && yScale != 0.0) {
			// yFudge is used only when it is non-negative and below the fraction. Otherwise the
			// fraction itself is the limit.
			double limit = yFudge >= 0.0 && yFudge < fy ? yFudge : fy;
			// Removes whole yScale steps from the fraction. With yScale 0.25 and fraction 0.6,
			// floor(2.4) is 2, so the fraction becomes 0.1. The 1.0E-7 lets a value a hair under a
			// whole step count as that step.
			fy -= Math.floor(limit / yScale + 1.0E-7) * yScale;
		}
		// The fade weights take the raw fractions, while the gradients take the possibly quantised
		// height.
		return lattice(permutation, sx, sy, sz, sx.fraction(), sy.fraction(), sz.fraction(), fy);
	}

	private static Slot slot(WorldFold fold, SlotAxis axis, double scale, double input, double origin) {
		int width = switch (axis) {
			case X -> fold.blockDomain(class_2350.class_2351.field_11048).width();
			case Z -> fold.blockDomain(class_2350.class_2351.field_11051).width();
			case NONE -> 0;
		};
		double coord;
		int period = 0;
		if (width > 0) {
			// With width 4096 and scale 1/684.412, round(5.98) gives a period of 6 cells. Moving
			// the input by 4096 adds exactly 6 to the coordinate, so the cell moves by a whole
			// period and the index wraps back.
			period = Math.max(1, (int) Math.round(width * scale));
			coord = input * period / width + origin;
		} else {
			// A world axis that does not loop is scaled here. A slot that carries no world axis
			// arrives already scaled.
			coord = axis.carriesWorldAxis() ? input * scale + origin : input + origin;
		}
		int cell = (int) Math.floor(coord);
		return new Slot(cell, coord - cell, period);
	}

	/** Blends the gradients of the eight lattice corners; {@code gy} is the possibly quantised height fraction. */
	private static double lattice(byte[] p, Slot sx, Slot sy, Slot sz, double fx, double fyRaw, double fz, double gy) {
		double u = fade(fx);
		double v = fade(fyRaw);
		double w = fade(fz);
		double result = 0.0;
		for (int corner = 0; corner < 8; corner++) {
			int dx = corner & 1;
			int dy = (corner >> 1) & 1;
			int dz = (corner >> 2) & 1;
			// Hashes X, then adds Y and hashes again, then adds Z and hashes again. Each step
			// masks into the table, so a large sum still picks an entry.
			int hash = hash(p, hash(p, hash(p, sx.index(dx)) + sy.index(dy)) + sz.index(dz));
			double gradient = gradient(hash, fx - dx, gy - dy, fz - dz);
			result += gradient * (dx == 0 ? 1 - u : u) * (dy == 0 ? 1 - v : v) * (dz == 0 ? 1 - w : w);
		}
		return result;
	}

	private static int hash(byte[] p, int i) {
		// `& 255` on the index keeps it inside the table, and `& 255` on the byte turns a signed
		// byte into 0 to 255.
		return p[i & 255] & 255;
	}

	/** The dot product with one of twelve edge directions of a cube, chosen by the hash. */
	static double gradient(int hash, double x, double y, double z) {
		// The 16 hash values cover the 12 edge directions; four of them repeat, and those four
		// reuse the x or z choices.
		int h = hash & 15;
		double a = h < 8 ? x : y;
		double b = h < 4 ? y : (h == 12 || h == 14 ? x : z);
		return ((h & 1) == 0 ? a : -a) + ((h & 2) == 0 ? b : -b);
	}

	static double fade(double t) {
		// The polynomial 6t^5 - 15t^4 + 10t^3 runs from 0 to 1, with flat first and second
		// derivatives at both ends.
		return t * t * t * (t * (t * 6 - 15) + 10);
	}

	private PeriodicNoiseSampler() {}
}
