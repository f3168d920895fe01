/*
 * Shortens movement deltas by unwrapping them around zero in the block domain of each horizontal
 * axis.
 */
package com.dalvero.engine.fold;

import com.dalvero.core.WorldFold;

import net.minecraft.class_2350;

/** A horizontal delta shortened to its shortest form across the seam. */
public final class SeamDelta {

	/** The shortest delta on X equivalent to {@code dx}. */
	public static double foldX(WorldFold fold, double dx) {
		// Example: width 100 and dx 90 give -10, because unwrapping around 0 picks the copy in
		// [-50, 50).
		return fold.blockDomain(class_2350.class_2351.field_11048).unwrapAround(0.0, dx);
	}

	/** The shortest delta on Z equivalent to {@code dz}. */
	public static double foldZ(WorldFold fold, double dz) {
		return fold.blockDomain(class_2350.class_2351.field_11051).unwrapAround(0.0, dz);
	}

	private SeamDelta() {}
}
