package com.dalvero.compat.mekanism;

import com.dalvero.core.WorldFold;

/**
 * Binds a radiation level sample to a fold.
 */
public interface RadiationLevelFrame {

    /**
     * Only binding is exposed; there is no getter for the bound fold.
     */
    void toroidal$bind(WorldFold fold);
}
