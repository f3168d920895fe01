/*
 * Maps X and Z independently through the private per-axis helper, while Y passes through
 * untouched.
 */
package com.dalvero.engine.fold;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WrapDomain;

import net.minecraft.class_2350;
import net.minecraft.class_243;

/**
 * Carries a position from one wrapped dimension to another, as portals and commands do. On an axis both dimensions
 * loop, the position keeps its place along the loop: it is mapped by the ratio of the two widths. On any other axis
 * the dimensions' own scale applies. Either way the result lies in the destination's bounds.
 */
public final class DimensionMapping {

	/** {@code pos} in {@code source} carried into {@code destination}; {@code declaredScale} is the game's own ratio. */
	public static class_243 map(WorldFold source, WorldFold destination, class_243 pos, double declaredScale) {
		double x = map(source.blockDomain(class_2350.class_2351.field_11048), destination.blockDomain(class_2350.class_2351.field_11048),
				pos.field_1352, declaredScale);
		double z = map(source.blockDomain(class_2350.class_2351.field_11051), destination.blockDomain(class_2350.class_2351.field_11051),
				pos.field_1350, declaredScale);
		return new class_243(x, pos.field_1351, z);
	}

	private static double map(WrapDomain from, WrapDomain to, double coord, double declaredScale) {
		if (from.loops() && to.loops()) {
			// Example: source min -1024 width 2048, destination min -128 width 256, coord 1024:
			// wrap gives -1024, offset 0, result -128; coord 0 gives offset 1024, scaled to 128,
			// result 0.
			return to.min() + (from.wrap(coord) - from.min()) * to.width() / from.width();
		}
		// The scale is applied before the wrap, so the result lies in the destination's bounds
		// whenever that axis loops there. On an open destination axis, wrap returns the scaled
		// value unchanged.
		return to.wrap(coord * declaredScale);
	}

	private DimensionMapping() {}
}
