package com.dalvero.accessors;

/**
 * Marker on a climate sampler, set when the pressed climate field feeds it, so later consumers can key on the mark
 * rather than on identity.
 */
public interface ClimateFieldMark {

	/** Whether the pressed field fed this sampler. */
	default boolean toroidal$climateField() {
		// Unmarked is the default, so an implementer that is never marked reports false.
		return false;
	}

	/** Marks the sampler as pressed from the field. */
	default void toroidal$markClimateField() {}
}
