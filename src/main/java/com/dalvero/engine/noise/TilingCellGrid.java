/*
 * Maps a block coordinate to the lowest coordinate of its grid cell. floorDiv makes blocks below
 * the origin round down to the cell beneath.
 */
package com.dalvero.engine.noise;

/**
 * A grid of cells that starts at an origin on each axis; a cell's origin is the lowest block in it. A grid whose
 * cell sizes divide the world's widths repeats with the fold.
 */
public record TilingCellGrid(int originX, int cellX, int originZ, int cellZ) {

	/** The lowest X of the cell holding {@code blockX}. */
	public int cellOriginX(int blockX) {
		// With originX 3, cellX 16 and blockX 2, floorDiv(-1, 16) is -1, so the result is 3 - 16,
		// which is -13.
		return originX + Math.floorDiv(blockX - originX, cellX) * cellX;
	}

	/** The lowest Z of the cell holding {@code blockZ}. */
	public int cellOriginZ(int blockZ) {
		return originZ + Math.floorDiv(blockZ - originZ, cellZ) * cellZ;
	}
}
