/*
 * Hands out one temperature map per bound fold. Asking under a different fold discards the old
 * entries, so temperatures taken under one fold never serve another.
 */
package com.dalvero.engine.noise;

import com.dalvero.core.WorldFold;

import it.unimi.dsi.fastutil.longs.Long2FloatLinkedOpenHashMap;

import org.jspecify.annotations.Nullable;

/** One thread's cache of biome temperatures, emptied whenever the bound fold changes. */
public final class FoldedTemperatureCache {
	private @Nullable WorldFold fold;
	private Long2FloatLinkedOpenHashMap temperatures = fresh();

	/** The temperatures taken under {@code fold}: the cache in use, or an empty one when the fold is another. */
	public Long2FloatLinkedOpenHashMap temperaturesUnder(WorldFold fold) {
		// Compares by identity, so an equal but distinct fold instance also resets the cache.
		if (fold != this.fold) {
			this.fold = fold;
			temperatures = fresh();
		}
		return temperatures;
	}

	private static Long2FloatLinkedOpenHashMap fresh() {
		Long2FloatLinkedOpenHashMap map = new Long2FloatLinkedOpenHashMap(1024, 0.25F);
		// A missing position reads as not a number, which the biome takes as "not cached".
		map.defaultReturnValue(Float.NaN);
		return map;
	}
}
