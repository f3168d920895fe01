/*
 * Wraps the shift samplers' method_40525 under a wrapped transformer. Each coordinate is first
 * mapped by the slot axes bound on the context at a 0.25 input scale. The mapped point is then
 * sampled through ContextScaledNoise at scale 0.25, and the result is multiplied by 4.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.engine.noise.ContextScaledNoise;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.SlotAxes;

import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Makes the shift terminal samplers ({@code method_40525}) periodic, mapping each coordinate through
 * the current slot axes. Identity outside a wrapping transformer.
 */
@Mixin(targets = "net/minecraft/class_6916$class_6939")
public interface DensityFunctionsShiftNoiseMixin {

    @WrapMethod(method = "method_40525(DDD)D")
    default double toroidal$periodicCompute(double x, double y, double z, Operation<Double> original) {
        GenerationTransformerContext.Context ctx = GenerationTransformerContext.context();
        if (!ctx.transformer().isWrapped()) {
            return original.call(x, y, z);
        }
        // The axes are whatever an enclosing bind installed, such as the SHIFT_B binding set up in
        // DensityFunctionsShiftBMixin while its sampler runs.
        SlotAxes axes = ctx.slotAxes();
        double sample = ContextScaledNoise.sample(ctx, comp_395(),
                axes.x().samplerInput(x, 0.25), axes.y().samplerInput(y, 0.25),
                axes.z().samplerInput(z, 0.25), 0.25);
        // The same factor of 4.0 is applied to the shift_b result in DensityFunctionsShiftBMixin
        // after sampling at 0.25.
        return sample * 4.0;
    }

    /**
     * Accessor for the noise holder that the wrapped path samples in place of the original call.
     */
    @Shadow class_6910.class_7270 comp_395();
}
