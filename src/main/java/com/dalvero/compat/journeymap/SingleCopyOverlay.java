package com.dalvero.compat.journeymap;

/**
 * Marker for an overlay that is drawn once rather than on every copy.
 */
public interface SingleCopyOverlay {

    /** Marks this overlay to be drawn only once. */
    void toroidal$drawOnce();

    /** Whether this overlay is drawn only once. */
    boolean toroidal$drawsOnce();
}
