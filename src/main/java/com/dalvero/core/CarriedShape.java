/*
 * Pairs a dimension's shape with the fold built from it, so the fold is made only once, when the
 * shape is carried.
 */
package com.dalvero.core;

/** The shape a chunk generator carries, together with the fold built from it once. */
public record CarriedShape(FlatShape shape, WorldFold fold) {

	/** The shape with its fold; a shape that cannot fold carries the open world. */
	public static CarriedShape of(FlatShape shape) {
		// An empty list is passed as the fold's second input.
		return new CarriedShape(shape, WorldFolds.of(shape, java.util.List.of()));
	}
}
