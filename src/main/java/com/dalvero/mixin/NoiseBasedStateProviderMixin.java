package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.engine.noise.ContextScaledNoise;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_2338;
import net.minecraft.class_5216;
import net.minecraft.class_6579;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Noise state providers sample their noise at the raw block position. When the
 * generation context's transformer is wrapped, the sample goes through
 * {@link ContextScaledNoise} instead.
 */
@Mixin(class_6579.class)
public class NoiseBasedStateProviderMixin {
    @Shadow @Final protected class_5216 field_34710;

    @WrapMethod(method = "method_38441(Lnet/minecraft/class_2338;D)D")
    private double toroidal$rawCoordinateNoise(class_2338 pos, double scale, Operation<Double> original) {
        GenerationTransformerContext.Context generation = GenerationTransformerContext.context();
        // Checks isWrapped on the bound transformer rather than testing wrappedTransformer for
        // null as the count placement does.
        if (!generation.transformer().isWrapped()) {
            return original.call(pos, scale);
        }
        // Only Y is pre-multiplied here; X and Z go in raw with scale passed separately. Example:
        // Y 64 at scale 0.5 becomes 32.
        return ContextScaledNoise.sample(generation, field_34710,
                pos.method_10263(), pos.method_10264() * scale, pos.method_10260(), scale);
    }
}
