package com.dalvero.compat.mekanism;

import com.dalvero.core.WorldFold;

/**
 * A multiblock's bounds and the fold its content was folded into.
 */
public interface MultiblockBoundsFrame {

    /** The fold last set by {@link #toroidal$setFold}. */
    WorldFold toroidal$fold();

    /** Rebind the content's fold. */
    void toroidal$setFold(WorldFold fold);
}
