package com.dalvero.accessors;

import com.dalvero.engine.seam.circumnavigation.SeamTravel;

/**
 * Holder for the seam travel record grafted onto a vanilla type.
 */
public interface SeamTravelHolder {
	/**
	 * Implementers must supply the record; unlike the optional capabilities, there is no default.
	 */
	SeamTravel toroidal$travel();
}
