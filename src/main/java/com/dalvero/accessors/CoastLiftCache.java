package com.dalvero.accessors;

/**
 * The resolved coast-lift amplitude for one noise, cached so it is looked up once rather than per point.
 */
public interface CoastLiftCache {

	/** The coast-lift amplitude in force. */
	double toroidal$coastLift();

	/** Caches the amplitude for this noise. */
	void toroidal$coastLift(double amplitude);
}
