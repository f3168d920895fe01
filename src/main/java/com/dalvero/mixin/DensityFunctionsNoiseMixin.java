/*
 * Under a wrapped transformer, replaces the noise density function's compute with a single
 * ContextScaledNoise.sample over comp_387. The xz scale comes from NoiseScaleLadder, and the y
 * coordinate is stretched by comp_389. Unwrapped levels take the original path.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.engine.noise.ContextScaledNoise;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.NoiseScaleLadder;

import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Makes sampled {@code minecraft:noise} density functions periodic inside a wrapped level, sampling
 * through one {@link ContextScaledNoise#sample} call. Identity outside a wrapping transformer.
 */
@Mixin(targets = "net/minecraft/class_6916$class_6931")
public class DensityFunctionsNoiseMixin {

    @WrapMethod(method = "method_40464(Lnet/minecraft/class_6910$class_6912;)D")
    private double toroidal$periodicCompute(class_6910.class_6912 context, Operation<Double> original) {
        GenerationTransformerContext.Context ctx = GenerationTransformerContext.context();
        // The transformer on the context is asked directly whether it wraps, and a false answer
        // falls back to vanilla.
        if (!ctx.transformer().isWrapped()) {
            return original.call(context);
        }
        // comp_388 is the target's own xz factor; installedScale may return a different value for
        // this noise holder, and that result is what the sample uses.
        double xzScale = NoiseScaleLadder.installedScale(comp_387, comp_388);
        // x and z are passed as raw block coordinates and left to ContextScaledNoise to scale,
        // while y is pre-multiplied by comp_389. verticalShare combines the two factors into the
        // vertical argument.
        return ContextScaledNoise.sample(ctx, comp_387, context.comp_371(), context.comp_372() * comp_389,
                context.comp_373(), xzScale, GenerationTransformerContext.verticalShare(xzScale, comp_389));
    }

    @Shadow @Final private class_6910.class_7270 comp_387;
    @Shadow @Final private double comp_388;
    @Shadow @Final private double comp_389;
}
