package com.dalvero.api.v1;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * A directed seam copy-shift: the shift chosen for one coordinate, captured so it can be applied again to related values
 * without re-deciding it by nearest-copy distance.
 */
public interface SeamShift {

	/** True when the coordinate needed no shift. */
	boolean isIdentity();

	/** The orientation this shift applies. */
	ToroidalShape.Orientation orientation();

	/** Shifts a position by the chosen direction (identity for an identity shift). */
	class_243 apply(class_243 pos);

	/** Shifts a block position by the chosen direction (identity for an identity shift). */
	class_2338 apply(class_2338 pos);

	/** Shifts a chunk position by the chosen direction (identity for an identity shift). */
	class_1923 apply(class_1923 pos);

	/** Shifts a box by the chosen direction (identity for an identity shift). */
	class_238 apply(class_238 box);
}
