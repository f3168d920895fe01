/*
 * Runs just before a dismount. It reads the rider's vehicle and wrapped fold, and only when both
 * exist moves the rider to the copy of its own position nearest the vehicle.
 */
package com.dalvero.engine.seam;

import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;

import net.minecraft.class_1297;
import net.minecraft.class_243;

/**
 * Before a rider leaves its vehicle, the rider is brought onto the copy of the world its vehicle stands in, so the
 * dismount places it beside the vehicle rather than a world's width away.
 */
public final class VehicleDismountResync {

	/** Moves {@code rider} to its copy nearest its vehicle; nothing when it rides nothing or the level does not loop. */
	public static void resyncBeforeDismount(class_1297 rider) {
		class_1297 vehicle = rider.method_5854();
		WorldFold fold = ((TransformerSource) rider).toroidal$wrappedTransformer();
		if (vehicle == null || fold == null) return;
		class_243 position = rider.method_19538();
		class_243 nearest = fold.nearestCopy(vehicle.method_19538(), position);
		// This is a reference comparison: the rider's position is set only when nearestCopy
		// returns an object other than the rider's own position vector.
		if (nearest != position) rider.method_33574(nearest);
	}

	private VehicleDismountResync() {}
}
