package com.dalvero.compat.mekanism;

import com.dalvero.core.WorldFold;

/**
 * The fold a radiation index is bound to.
 */
public interface RadiationIndexFrame {

    /**
     * Reads back the fold this index was bound to through toroidal$bind.
     */
    WorldFold toroidal$fold();

    void toroidal$bind(WorldFold fold);
}
