package com.dalvero.compat.journeymap;

/**
 * The copies an overlay is drawn at, each as an {x, y} screen offset.
 */
public interface OverlayCopies {

    /** The copies' offsets, as {x, y} pairs. */
    double[][] toroidal$copies();
}
