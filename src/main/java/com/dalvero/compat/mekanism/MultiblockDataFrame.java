package com.dalvero.compat.mekanism;

import mekanism.common.lib.math.voxel.VoxelCuboid;

/**
 * Exposes a multiblock's bounds.
 */
public interface MultiblockDataFrame {

    /**
     * Returns the multiblock's bounds as Mekanism's VoxelCuboid.
     */
    VoxelCuboid toroidal$bounds();
}
