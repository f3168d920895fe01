/*
 * Gives mixins read access to a JourneyMap renderer's screen bounds, which polygon steps test
 * their copies against.
 */
package com.dalvero.compat.journeymap.mixin;

import java.awt.geom.Rectangle2D;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the map renderer's screen bounds. */
@Mixin(targets = "journeymap/client/render/map/MapRenderer", remap = false)
public interface MapRendererAccessor {

    @Accessor("screenBounds")
    Rectangle2D.Double toroidal$screenBounds();
}
