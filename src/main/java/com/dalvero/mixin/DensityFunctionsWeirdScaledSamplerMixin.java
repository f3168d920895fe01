package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Makes the {@code weird_scaled_sampler} periodic: the xz inputs are replaced by the unscaled block
 * coordinates and the rarity scale is installed on the context instead, while the y term is left as
 * computed. Identity outside a wrapping transformer.
 */
@Mixin(targets = "net/minecraft/class_6916$class_6944")
public class DensityFunctionsWeirdScaledSamplerMixin {

    @WrapOperation(method = "method_40518",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_6910$class_7270;method_42356(DDD)D"))
    private double toroidal$periodicRaritySample(class_6910.class_7270 noiseHolder,
            double scaledX, double scaledY, double scaledZ, Operation<Double> original,
            @Local(argsOnly = true) class_6910.class_6912 context,
            @Local(ordinal = 1) double rarity) {
        GenerationTransformerContext.Context ctx = GenerationTransformerContext.context();
        if (!ctx.transformer().isWrapped()) {
            return original.call(noiseHolder, scaledX, scaledY, scaledZ);
        }
        // The rarity becomes a context scale of 1 / rarity, so a rarity of 2.0 installs 0.5.
        // Closing the scope on every exit keeps the scale from leaking into later samples.
        try (GenerationTransformerContext.Context.ScaleScope ignored = ctx.withScale(1.0 / rarity)) {
            // X and z are replaced by the block coordinates, widened to double. scaledY is passed
            // through exactly as computed.
            return original.call(noiseHolder, (double) context.comp_371(), scaledY,
                    (double) context.comp_373());
        }
    }
}
