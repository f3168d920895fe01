/*
 * Records whether a copy of the world is mirrored on X and on Z, and applies those flips to
 * horizontal deltas and to block faces. Both transforms return their input unchanged when no flip
 * applies. The factory hands back the shared IDENTITY for the no-flip case.
 */
package com.dalvero.core;

import net.minecraft.class_2350;
import net.minecraft.class_243;

/**
 * Whether a copy of the world is mirrored on X and on Z relative to the canonical copy. A translation-only copy has
 * neither flag.
 */
public record FoldOrientation(boolean flipsX, boolean flipsZ) {

	/** Translation only: nothing is mirrored. */
	public static final FoldOrientation IDENTITY = new FoldOrientation(false, false);

	/** The orientation with these two flags. */
	public static FoldOrientation of(boolean flipsX, boolean flipsZ) {
		// Only the no-flip case reuses the shared constant; any flip allocates a fresh record,
		// which still compares equal by its fields.
		return flipsX || flipsZ ? new FoldOrientation(flipsX, flipsZ) : IDENTITY;
	}

	/** True when the orientation keeps left and right: no flip, or both (a half-turn). */
	public boolean preservesHandedness() {
		return flipsX == flipsZ;
	}

	/** A horizontal delta mirrored on each flipped axis; a delta is never translated. */
	public class_243 applyToDelta(class_243 delta) {
		if (!flipsX && !flipsZ) {
			return delta;
		}
		return new class_243(flipsX ? -delta.field_1352 : delta.field_1352, delta.field_1351,
				flipsZ ? -delta.field_1350 : delta.field_1350);
	}

	/** A block face turned by any active flip: a mirrored axis swaps the two faces across it. */
	public class_2350 applyToFace(class_2350 face) {
		// Only a face on the X axis reacts to flipsX and only a face on the Z axis to flipsZ, so
		// vertical faces never change; with flipsX alone, an X-axis face becomes its opposite
		// while a Z-axis face stays as it is.
		boolean flip = flipsX && face.method_10166() == class_2350.class_2351.field_11048
				|| flipsZ && face.method_10166() == class_2350.class_2351.field_11051;
		return flip ? face.method_10153() : face;
	}
}
