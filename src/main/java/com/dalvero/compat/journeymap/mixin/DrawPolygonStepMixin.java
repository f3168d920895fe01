package com.dalvero.compat.journeymap.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.compat.journeymap.OverlayCopies;

import java.util.List;

import journeymap.api.v2.client.model.ShapeProperties;

import net.minecraft.class_1044;
import net.minecraft.class_332;
import net.minecraft.class_4597;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Draws each polygon once per overlay copy, shifted by that copy's offset.
 */
@Mixin(targets = "journeymap/client/render/draw/DrawPolygonStep", remap = false)
public abstract class DrawPolygonStepMixin {

    /**
     * This replaces the single drawPolygon call, so a polygon is drawn only through this loop.
     */
    @WrapOperation(method = "drawGeometry", at = @At(
            value = "INVOKE", target = "Ljourneymap/client/render/draw/DrawUtil;" +
            "drawPolygon(Lnet/minecraft/class_332;" +
            "Lnet/minecraft/class_4597;DD" +
            "Ljava/util/List;Ljava/util/List;Ljava/util/List;" +
            "Lnet/minecraft/class_1044;" +
            "Ljourneymap/api/v2/client/model/ShapeProperties;)V"))
    private void toroidal$polygonOnEveryCopy(
            class_332 graphics, class_4597 buffers, double xOffset, double yOffset,
            List<?> fillPoints, List<?> strokePoints, List<?> texturePoints,
            class_1044 texture, ShapeProperties properties,
            Operation<Void> original
    ) {
        // The cast needs this step to also implement OverlayCopies, or it throws
        // ClassCastException. Only the offsets shift, and the point lists are shared by every
        // copy. An empty copies array draws nothing.
        for (double[] copy : ((OverlayCopies) this).toroidal$copies()) {
            original.call(
                    graphics, buffers, xOffset + copy[0], yOffset + copy[1],
                    fillPoints, strokePoints, texturePoints, texture, properties);
        }
    }
}
