package com.dalvero.compat.mekanism;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.jspecify.annotations.Nullable;

/**
 * The level and anchor of a multiblock structure.
 */
public interface MultiblockStructureFrame {

    /**
     * Both the anchor and the level may be null, so callers must check each before use.
     */
    @Nullable class_2338 toroidal$anchor();

    @Nullable class_1937 toroidal$level();
}
