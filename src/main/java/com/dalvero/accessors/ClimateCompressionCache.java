package com.dalvero.accessors;

import com.dalvero.shape.climate.ClimateCompression;

import org.jspecify.annotations.Nullable;

/**
 * The resolved climate compression for one noise, cached so it is looked up once rather than per point. A
 * {@code null} value means unresolved.
 */
public interface ClimateCompressionCache {

	/** The compression in force, or null if not yet resolved. */
	ClimateCompression.@Nullable Resolved toroidal$climateCompression();

	/** Caches the compression for this noise. */
	void toroidal$climateCompression(ClimateCompression.Resolved compression);
}
