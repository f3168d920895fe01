package com.dalvero.accessors;

/**
 * Whether a generator's terrain is crumb-swept, cached so carving can consult it once per chunk.
 */
public interface CrumbSweepCache {

	/** Whether any of this generator's composites is crumb-swept. */
	boolean toroidal$sweepsCrumbs();
}
