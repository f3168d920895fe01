package com.dalvero.accessors;

/**
 * The resolved coast-lift amplitude for one generator, cached so it is looked up once rather than per point.
 */
public interface CoastLiftCache {

	/** The coast-lift amplitude in force. */
	double toroidal$coastLift();

	/** Caches the amplitude for this generator. */
	void toroidal$coastLift(double amplitude);
}
