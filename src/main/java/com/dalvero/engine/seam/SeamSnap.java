package com.dalvero.engine.seam;

import com.dalvero.core.DeckTransformation;

import net.minecraft.class_1297;

/** Carries an entity and everything riding it onto another copy of the world together. */
public final class SeamSnap {

	/** Moves {@code entity} and its passengers, and theirs, by {@code lap}. */
	public static void withPassengers(class_1297 entity, DeckTransformation lap) {
		entity.method_33574(lap.apply(entity.method_19538()));
		for (class_1297 passenger : entity.method_5685()) {
			withPassengers(passenger, lap);
		}
	}

	private SeamSnap() {}
}
