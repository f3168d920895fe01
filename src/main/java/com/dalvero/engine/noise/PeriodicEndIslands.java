/*
 * Computes the End island height at a block so that the result is the same at every copy of that
 * block. The central island comes from the wrapped distance to the origin. Scattered islands come
 * from a 25-by-25 window of 16-block cells around the block. Each cell's noise test and island
 * size are keyed by its wrapped cell index, while its distance is measured from the cell's nearby
 * unwrapped corner. The `density` method turns the highest height found into a density value.
 */
package com.dalvero.engine.noise;

import com.dalvero.core.WorldFold;

import net.minecraft.class_2350;
import net.minecraft.class_3541;

/**
 * The End's island mask on a wrapped dimension. The central island sits at the copy of the origin nearest the
 * point, and the scattered islands stand on a grid of 16-block cells whose noise and sizes are read at each cell's
 * canonical copy, so the mask repeats with the fold.
 */
public final class PeriodicEndIslands {

	private static final int CELL = 16;
	private static final int REACH = 12;
	/** Scattered islands keep this far, in blocks, from the central island. */
	private static final double CLEAR_OF_CENTER = 1024.0;
	private static final double ISLAND_NOISE = -0.9;

	/** The island height at block {@code (blockX, blockZ)}, from -100 (void) up to 80. */
	public static float heightValue(class_3541 islands, WorldFold fold, int blockX, int blockZ) {
		// `unwrapAround(blockX, 0.0)` gives the copy of the origin nearest the block, so
		// subtracting blockX gives the shortest offset to the centre, even across the seam.
		double toCenterX = fold.blockDomain(class_2350.class_2351.field_11048).unwrapAround(blockX, 0.0) - blockX;
		double toCenterZ = fold.blockDomain(class_2350.class_2351.field_11051).unwrapAround(blockZ, 0.0) - blockZ;
		// At distance 0 the height is 100, clamped to 80. At distance 200 or more it bottoms out
		// at -100.
		float height = clamp(100.0 - Math.sqrt(toCenterX * toCenterX + toCenterZ * toCenterZ));
		int cellX = Math.floorDiv(blockX, CELL);
		int cellZ = Math.floorDiv(blockZ, CELL);
		// Twelve cells reach 192 blocks each way. The smallest island, with size 9, stays above
		// -100 only within 1600/9, about 178 blocks, so no island that could raise the height is
		// missed.
		for (int dx = -REACH; dx <= REACH; dx++) {
			for (int dz = -REACH; dz <= REACH; dz++) {
				int x = (cellX + dx) * CELL;
				int z = (cellZ + dz) * CELL;
				// The wrapped corner divided by CELL is the same for every copy of the cell, so
				// the noise test and the size below agree across the seam.
				int canonicalX = fold.blockDomain(class_2350.class_2351.field_11048).wrap(x) / CELL;
				int canonicalZ = fold.blockDomain(class_2350.class_2351.field_11051).wrap(z) / CELL;
				double fromCenterX = fold.blockDomain(class_2350.class_2351.field_11048).unwrapAround(0.0, x);
				double fromCenterZ = fold.blockDomain(class_2350.class_2351.field_11051).unwrapAround(0.0, z);
				// Cells whose wrapped distance to the origin is within CLEAR_OF_CENTER hold no
				// scattered island.
				if (fromCenterX * fromCenterX + fromCenterZ * fromCenterZ <= CLEAR_OF_CENTER * CLEAR_OF_CENTER) continue;
				if (islands.method_15433(canonicalX, canonicalZ) >= ISLAND_NOISE) continue;
				// Gives a size from 9 to 21 from the canonical cell index. floorMod keeps the
				// result non-negative for negative indices.
				float size = 9 + Math.floorMod(canonicalX * 31 + canonicalZ * 17, 13);
				// The offset is measured to the unwrapped corner x, which lies near the block, and
				// is counted in units of 8 blocks.
				double offX = (blockX - x) / 8.0;
				double offZ = (blockZ - z) / 8.0;
				// Overlapping islands do not add up: the block takes the highest of the centre and
				// every island.
				height = Math.max(height, clamp(100.0 - Math.sqrt(offX * offX + offZ * offZ) * size));
			}
		}
		return height;
	}

	/** The density an island height gives: positive inside an island. */
	public static double density(float height) {
		// A height of 8 is the boundary. A height of 80 gives 0.5625 and a height of -100 gives
		// -0.84375.
		return (height - 8.0) / 128.0;
	}

	private static float clamp(double height) {
		return (float) Math.max(-100.0, Math.min(80.0, height));
	}

	private PeriodicEndIslands() {}
}
