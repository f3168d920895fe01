/*
 * Maps a target point or block to its copy nearest an entity, using the entity's wrapped fold.
 * When the entity has no fold, the target comes back unchanged and nothing is computed. Points are
 * measured from the entity's exact position, and blocks from its block position.
 */
package com.dalvero.engine.seam;

import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/** Steering across the seam: where an entity moves, looks or paths to is taken to the copy nearest it. */
public final class SeamSteering {

	/** The copy of {@code target} nearest {@code entity}'s position; {@code target} on a level that does not loop. */
	public static class_243 nearestCopy(class_1297 entity, class_243 target) {
		WorldFold fold = ((TransformerSource) entity).toroidal$wrappedTransformer();
		return fold == null ? target : fold.nearestCopy(entity.method_19538(), target);
	}

	/** The copy of block {@code target} nearest {@code entity}'s block. */
	public static class_2338 nearestCopy(class_1297 entity, class_2338 target) {
		WorldFold fold = ((TransformerSource) entity).toroidal$wrappedTransformer();
		return fold == null ? target : fold.nearestCopy(entity.method_24515(), target);
	}

	private SeamSteering() {}
}
