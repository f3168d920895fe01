package com.dalvero.accessors;

import java.util.Map;

/**
 * A noise's scale rungs, stored on the noise.
 */
public interface NoiseScaleRungs {

	/** The live scale map. */
	Map<Double, Double> toroidal$scaleRungs();

	/** Publishes a rebuilt map. */
	void toroidal$scaleRungs(Map<Double, Double> rungs);
}
