/*
 * Folds spawn and respawn positions into a level's canonical range before they are stored.
 */
package com.dalvero.engine.level;

import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

/** Spawn and respawn points on a wrapped dimension are stored on the canonical copy. */
public final class SeamRespawnData {

	/** {@code pos} brought inside {@code level}'s bounds; unchanged on a level that does not loop. */
	public static class_2338 insideBounds(class_3218 level, class_2338 pos) {
		// The fold is taken from the level's own attachments, so each level folds by its own
		// shape.
		return WorldLoopAttachments.transformerOf(level).fold(pos);
	}

	private SeamRespawnData() {}
}
