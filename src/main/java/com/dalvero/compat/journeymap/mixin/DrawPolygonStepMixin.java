package com.dalvero.compat.journeymap.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.api.v1.ToroidalShape;
import com.dalvero.compat.ClientShapes;
import com.dalvero.compat.journeymap.OverlayCopies;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import journeymap.api.v2.client.model.ShapeProperties;
import journeymap.client.render.draw.BaseOverlayDrawStep;
import journeymap.client.render.map.MapRenderer;

import net.minecraft.class_1044;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4597;
import net.minecraft.class_638;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws each polygon once per overlay copy, shifted by that copy's offset.
 */
@Mixin(targets = "journeymap/client/render/draw/DrawPolygonStep", remap = false)
public abstract class DrawPolygonStepMixin extends BaseOverlayDrawStep implements OverlayCopies {

    /** The renderer that last placed this step on its grid; null until one has. */
    @Unique
    private @Nullable MapRenderer toroidal$renderer;

    /** The step's bounds are placed by the renderer of the map it is drawn on, so that renderer measures its copies. */
    @Inject(method = "updatePositions", at = @At("HEAD"))
    private void toroidal$rememberRenderer(CallbackInfo ci, @Local(argsOnly = true) MapRenderer renderer) {
        toroidal$renderer = renderer;
    }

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
        // Only the offsets shift, and the point lists are shared by every copy.
        for (double[] copy : toroidal$copies()) {
            original.call(
                    graphics, buffers, xOffset + copy[0], yOffset + copy[1],
                    fillPoints, strokePoints, texturePoints, texture, properties);
        }
    }

    /**
     * The polygon where it is, and on a looping client level each whole number of world widths away on a looping axis
     * at which it still meets the screen.
     */
    @Override
    public double[][] toroidal$copies() {
        List<double[]> copies = new ArrayList<>();
        copies.add(new double[] {0, 0});
        MapRenderer renderer = toroidal$renderer;
        class_638 level = class_310.method_1551().field_1687;
        ToroidalShape shape = renderer == null || level == null ? null : ClientShapes.of(level);
        if (shape == null) return copies.toArray(double[][]::new);
        // A lap on each axis in the grid's pixels; an axis that does not loop has none.
        Point2D.Double origin = renderer.getBlockPixelInGrid(new class_2338(0, 0, 0));
        double lapX = shape.loops(class_2350.class_2351.field_11048)
                ? renderer.getBlockPixelInGrid(new class_2338(shape.widthBlocks(class_2350.class_2351.field_11048), 0, 0)).x - origin.x : 0;
        double lapZ = shape.loops(class_2350.class_2351.field_11051)
                ? renderer.getBlockPixelInGrid(new class_2338(0, 0, shape.widthBlocks(class_2350.class_2351.field_11051))).y - origin.y : 0;
        Rectangle2D.Double screen = ((MapRendererAccessor) renderer).toroidal$screenBounds();
        Rectangle2D.Double polygon = this.screenBounds;
        int[] xs = toroidal$laps(lapX, polygon.x, polygon.width, screen.x, screen.width);
        int[] zs = toroidal$laps(lapZ, polygon.y, polygon.height, screen.y, screen.height);
        for (int i = xs[0]; i <= xs[1]; i++) {
            for (int j = zs[0]; j <= zs[1]; j++) {
                if ((i != 0 || j != 0) && screen.intersects(polygon.x + i * lapX, polygon.y + j * lapZ, polygon.width, polygon.height)) {
                    copies.add(new double[] {i * lapX, j * lapZ});
                }
            }
        }
        return copies.toArray(double[][]::new);
    }

    /** The laps, lowest and highest, that can carry the span [from, from + size] over [screenFrom, screenFrom + screenSize]. */
    @Unique
    private static int[] toroidal$laps(double lap, double from, double size, double screenFrom, double screenSize) {
        if (lap == 0) return new int[] {0, 0};
        double endAtScreenStart = (screenFrom - from - size) / lap;
        double startAtScreenEnd = (screenFrom + screenSize - from) / lap;
        return new int[] {(int) Math.ceil(Math.min(endAtScreenStart, startAtScreenEnd)), (int) Math.floor(Math.max(endAtScreenStart, startAtScreenEnd))};
    }
}
