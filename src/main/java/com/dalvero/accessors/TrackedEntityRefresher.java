package com.dalvero.accessors;

import net.minecraft.class_3222;

/**
 * Refreshes the entities a player tracks.
 */
public interface TrackedEntityRefresher {

	/** Refreshes every tracked entity of the player. */
	void toroidal$refreshTrackedEntities(class_3222 player);
}
