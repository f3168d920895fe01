package com.dalvero.accessors;

import com.dalvero.engine.seam.ClientPosition;

/**
 * The client's unwrapped entity position, so a rendered position is a fold of the position the client holds rather than
 * a nearest-copy reseed against the rendered value.
 */
public interface ClientPositionHolder {

	/** The client position record. */
	ClientPosition toroidal$clientPosition();
}
