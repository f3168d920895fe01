package com.dalvero.accessors;

/**
 * Whether a level's terrain is crumb-swept, cached so carving can consult it once per chunk.
 */
public interface CrumbSweepCache {

	/** Whether crumb sweeping is installed on this level. */
	boolean toroidal$sweepsCrumbs();
}
