package com.dalvero.engine.noise;

import net.minecraft.class_6910;

/**
 * Builds density-function coordinates snapped to the origin of their tiling cell.
 *
 * <p>The y component is passed through unchanged.
 */
public final class QuantizedCoordinates {
    /**
     * Builds the sampling coordinate for the cell containing block {@code (blockX, blockZ)}:
     * the horizontal coordinates are replaced by the cell's origin, {@code cellY} is kept as given.
     */
    public static class_6910.class_6912 inBlocks(
            TilingCellGrid grid,
            int blockX,
            int cellY,
            int blockZ) {
        // Every block in a cell maps to the same horizontal sample point. Y is not snapped, so
        // callers must pass a cell-level y themselves.
        return new class_6910.class_6914(
                grid.cellOriginX(blockX),
                cellY,
                grid.cellOriginZ(blockZ));
    }

    private QuantizedCoordinates() {
    }
}
