package mekanism.common.lib.math.voxel;

/** Stand-in for Mekanism's {@code VoxelCuboid}: only the members this mod calls. */
public class VoxelCuboid {
}
