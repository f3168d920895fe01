/*
 * Warns once per axis, width and detail level when a looping world's width does not divide evenly
 * into Distant Horizons' level-of-detail keys.
 */
package com.dalvero.compat.distanthorizons;

import com.dalvero.DalveRo;
import com.dalvero.api.v1.ToroidalShape;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2350;

/**
 * Checks the shapes handed to Distant Horizons against its level-of-detail keys: a key of detail level {@code d}
 * covers {@code 2^d} blocks a side, and the keys repeat with the world only where its width is a whole number of
 * keys.
 */
public final class DhProbes {

	/**
	 * Holds the axis, width and detail-level keys already warned about; when add returns false,
	 * the warning is skipped.
	 */
	private static final Set<String> WARNED = ConcurrentHashMap.newKeySet();

	/**
	 * Probes the period of {@code shape}'s keys of {@code detailLevel} on each axis that loops; the first time a width
	 * is not a whole number of keys, a warning tells that those LODs will show a seam.
	 */
	public static void keyPeriod(ToroidalShape shape, byte detailLevel) {
		// Example: detail level 5 gives keys 32 blocks wide.
		int keyBlocks = 1 << detailLevel;
		for (class_2350.class_2351 axis : new class_2350.class_2351[] {class_2350.class_2351.field_11048, class_2350.class_2351.field_11051}) {
			int width = shape.widthBlocks(axis);
			// Example: a loop 1000 blocks wide with 32-block keys leaves 8 blocks over, so it
			// warns, while 1024 does not. Open axes are never checked.
			if (shape.loops(axis) && width % keyBlocks != 0 && WARNED.add(axis + " " + width + " " + detailLevel)) {
				DalveRo.LOGGER.warn("A world {} blocks wide on {} is not a whole number of {}-block LOD keys; distant terrain will show a seam",
						width, axis, keyBlocks);
			}
		}
	}

	private DhProbes() {}
}
