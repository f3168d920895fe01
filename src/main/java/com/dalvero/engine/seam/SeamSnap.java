/*
 * Moves an entity by a lap, then recurses into each passenger with the same lap, so a whole stack
 * of riders lands on the new copy together. Each entity is shifted by the lap itself, not relative
 * to its vehicle. For a mob, its navigation, move control and look control are also shifted by the
 * lap's x and z through NavigationShifter.
 */
package com.dalvero.engine.seam;

import com.dalvero.accessors.NavigationShifter;
import com.dalvero.core.DeckTransformation;

import net.minecraft.class_1297;
import net.minecraft.class_1308;

/** Carries an entity and everything riding it onto another copy of the world together. */
public final class SeamSnap {

	/** Moves {@code entity} and its passengers, and theirs, by {@code lap}; a mob's path, move and look targets go along. */
	public static void withPassengers(class_1297 entity, DeckTransformation lap) {
		entity.method_33574(lap.apply(entity.method_19538()));
		if (entity instanceof class_1308 mob) {
			// Targets left on the copy the mob came from would be a whole lap away from it.
			((NavigationShifter) mob.method_5942()).toroidal$shiftBy(lap.dx(), lap.dz());
			((NavigationShifter) mob.method_5962()).toroidal$shiftBy(lap.dx(), lap.dz());
			((NavigationShifter) mob.method_5988()).toroidal$shiftBy(lap.dx(), lap.dz());
		}
		// Recursion reaches passengers of passengers, each moved once as the chain is walked.
		for (class_1297 passenger : entity.method_5685()) {
			withPassengers(passenger, lap);
		}
	}

	private SeamSnap() {}
}
