package com.dalvero.accessors;

/**
 * Lets the pathfinder shift a live path so it sits beside its mob along a looping axis.
 */
public interface NavigationShifter {

	/** Shifts the path by (dx, dz). */
	void toroidal$shiftBy(int dx, int dz);
}
