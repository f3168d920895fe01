package com.dalvero.compat.ftbchunks.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.dalvero.compat.ftbchunks.FtbChunksFold;

import dev.ftb.mods.ftbchunks.client.gui.LargeMapScreen;

import net.minecraft.class_1041;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Keeps the large map's minimum zoom and region tile size at or above the
 * floors computed from the GUI-scaled window size, limiting how far the
 * map can zoom out over the world.
 */
@Mixin(value = LargeMapScreen.class, remap = false)
public abstract class LargeMapScreenMixin {

    /**
     * Math.max only ever raises the result, so the screen's own minimum stands whenever it is
     * already above the floor.
     */
    @ModifyReturnValue(method = "determineMinZoom", at = @At("RETURN"))
    private int toroidal$floorZoomToWorld(int original) {
        // The window is read on every call, so the floors follow resizing and GUI-scale changes.
        class_1041 window = class_310.method_1551().method_22683();
        return Math.max(original, FtbChunksFold.zoomFloor(window.method_4486(), window.method_4502()));
    }

    /**
     * The tile size is floored the same way, from the same window dimensions.
     */
    @ModifyReturnValue(method = "getRegionTileSize", at = @At("RETURN"))
    private int toroidal$floorTileToWorld(int original) {
        class_1041 window = class_310.method_1551().method_22683();
        return Math.max(original, FtbChunksFold.tileFloor(window.method_4486(), window.method_4502()));
    }
}
