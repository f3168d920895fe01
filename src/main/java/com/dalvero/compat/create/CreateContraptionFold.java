/*
 * Moves positions that a contraption reports about a rider to the copy nearest that rider.
 */
package com.dalvero.compat.create;

import net.minecraft.class_1297;
import net.minecraft.class_243;

/** Positions a contraption sends about its riders, taken in each rider's own frame. */
public final class CreateContraptionFold {

	/** The copy of {@code position} nearest {@code rider}. */
	public static class_243 inFrameOf(class_1297 rider, class_243 position) {
		// Uses the rider's own level and position, so each rider gets the copy nearest itself.
		return CreateSeamFold.nearestCopy(rider.method_37908(), rider.method_19538(), position);
	}

	private CreateContraptionFold() {}
}
