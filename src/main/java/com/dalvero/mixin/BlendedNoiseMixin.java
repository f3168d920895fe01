/*
 * Recomputes the blended noise by hand whenever the bound transformer is wrapped; otherwise the
 * original runs. Eight octaves of the main noise produce a blend factor. Then sixteen octaves of
 * each limit noise are summed and blended by that factor. A single ScaleScope opened for the whole
 * computation is rescaled before each octave, and the context's scale is restored only when the
 * method returns.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_3537;
import net.minecraft.class_3756;
import net.minecraft.class_5822;
import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_5822.class)
public class BlendedNoiseMixin {

    /**
     * field_28774 and field_28775 supply the min and max limit octaves, and field_28776 the main
     * octaves, as used below.
     */
    @Shadow @Final private class_3537 field_28774;
    @Shadow @Final private class_3537 field_28775;
    @Shadow @Final private class_3537 field_28776;

    /**
     * Scale and smear factors read below; field_38271 is the horizontal base that each octave's
     * scope scale is built from.
     */
    @Shadow @Final private double field_38271;
    @Shadow @Final private double field_38272;
    @Shadow @Final private double field_38273;
    @Shadow @Final private double field_38274;
    @Shadow @Final private double field_38275;

    // Under a wrapped transformer, each octave is sampled with the generation scale set to its horizontal frequency
    @WrapMethod(method = "method_40464(Lnet/minecraft/class_6910$class_6912;)D")
    private double toroidal$periodicCompute(class_6910.class_6912 context, Operation<Double> original) {
        GenerationTransformerContext.Context generation = GenerationTransformerContext.context();
        if (!generation.transformer().isWrapped()) {
            return original.call(context);
        }
        // Block x and z go to every octave unscaled; horizontal frequency reaches the noise only
        // through the scope's scale.
        double blockX = context.comp_371();
        double blockZ = context.comp_373();
        double limitY = context.comp_372() * this.field_38272;
        double mainY = limitY / this.field_38274;
        double mainScale = this.field_38271 / this.field_38273;
        double limitSmear = this.field_38272 * this.field_38275;
        double mainSmear = limitSmear / this.field_38274;
        double blendMin = 0.0;
        double blendMax = 0.0;
        double mainNoiseValue = 0.0;
        // pow halves after each octave (1, 0.5, 0.25, …), and each octave's value is divided by
        // pow, so octave i is weighted by 2^i.
        double pow = 1;
        try (GenerationTransformerContext.Context.ScaleScope scope = generation.openScale()) {
            // A missing octave still halves pow, so later octaves keep their frequency and weight.
            for (int i = 0; i < 8; i++) {
                class_3756 noise = this.field_28776.method_16668(i);
                if (noise != null) {
                    scope.rescale(mainScale * pow);
                    mainNoiseValue += noise.method_16447(blockX, class_3537.method_16452(mainY * pow), blockZ, mainSmear * pow, mainY * pow) / pow;
                }
                pow /= 2;
            }
            // Example: mainNoiseValue 4 gives factor (0.4 + 1) / 2 = 0.7, −10 gives 0 and 10 gives
            // 1.
            double factor = (mainNoiseValue / 10.0 + 1.0) / 2.0;
            // At or past either end only one limit affects the blend, so the other limit noise is
            // not sampled.
            boolean isMax = factor >= 1;
            boolean isMin = factor <= 0;
            pow = 1;
            for (int i = 0; i < 16; i++) {
                double wy = class_3537.method_16452(limitY * pow);
                double yScalePow = limitSmear * pow;
                // Rescaled before both limit samples of the octave, even when both are skipped.
                scope.rescale(field_38271 * pow);
                if (!isMax) {
                    class_3756 minNoise = this.field_28774.method_16668(i);
                    if (minNoise != null) {
                        blendMin += minNoise.method_16447(blockX, wy, blockZ, yScalePow, limitY * pow) / pow;
                    }
                }
                if (!isMin) {
                    class_3756 maxNoise = this.field_28775.method_16668(i);
                    if (maxNoise != null) {
                        blendMax += maxNoise.method_16447(blockX, wy, blockZ, yScalePow, limitY * pow) / pow;
                    }
                }
                pow /= 2;
            }
            // Example: factor 0.7, blendMin 512 and blendMax 1024 give min 1 and max 2, a blend of
            // 1.7 and a result of 1.7 / 128.
            return toroidal$blendLimits(factor, blendMin / 512, blendMax / 512) / 128.0;
        }
    }

    @Unique
    // Clamped linear blend between the two limit noises
    private static double toroidal$blendLimits(double factor, double min, double max) {
        if (factor < 0) {
            return min;
        }
        if (factor > 1) {
            return max;
        }
        return min + factor * (max - min);
    }
}
