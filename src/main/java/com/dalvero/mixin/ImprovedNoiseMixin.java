package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.PeriodicNoiseSampler;

import net.minecraft.class_3756;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * While a frame transformer is installed in the generation context, noise samples are
 * taken by the periodic sampler from this permutation's table and offsets; otherwise
 * the original sample is used unchanged.
 */
@Mixin(class_3756.class)
public class ImprovedNoiseMixin {

    @Shadow @Final private byte[] field_16590;
    @Shadow @Final public double field_16591;
    @Shadow @Final public double field_16589;
    @Shadow @Final public double field_16588;

    /**
     * Wraps the whole method, so each call either runs the periodic sampler instead of the body or
     * defers to the body entirely.
     */
    @WrapMethod(method = "method_16447(DDDDD)D")
    private double toroidal$periodicNoise(double x, double y, double z, double yScale, double yFudge,
                                          Operation<Double> original) {
        GenerationTransformerContext.Context ctx = GenerationTransformerContext.context();
        WorldFold transformer = ctx.wrappedTransformer();
        // No transformer is installed in this generation context, so the original sample runs with
        // unchanged arguments.
        if (transformer == null) {
            return original.call(x, y, z, yScale, yFudge);
        }
        // The shadowed table and three offsets are passed as they are, so the periodic sample uses
        // this instance's permutation.
        return PeriodicNoiseSampler.sample(field_16590, field_16591, field_16589, field_16588,
                transformer, ctx, x, y, z, yScale, yFudge);
    }
}
