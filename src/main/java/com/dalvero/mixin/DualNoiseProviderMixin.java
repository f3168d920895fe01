/*
 * Under a wrapped transformer, replaces DualNoiseProvider's raw-coordinate noise with one
 * ContextScaledNoise.sample over field_34706 at the block position. In unwrapped levels the
 * original is called.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.engine.noise.ContextScaledNoise;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_2338;
import net.minecraft.class_5216;
import net.minecraft.class_6578;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Makes the raw-coordinate noise of {@code DualNoiseProvider} ({@code method_38435(BlockPos)})
 * periodic, sampling it through {@link ContextScaledNoise}. Identity outside a wrapping transformer.
 */
@Mixin(class_6578.class)
public class DualNoiseProviderMixin {

    @WrapMethod(method = "method_38435(Lnet/minecraft/class_2338;)D")
    private double toroidal$rawCoordinateNoise(class_2338 pos, Operation<Double> original) {
        GenerationTransformerContext.Context ctx = GenerationTransformerContext.context();
        if (!ctx.transformer().isWrapped()) {
            return original.call(pos);
        }
        // x and z are passed as raw block coordinates, while y is pre-multiplied by field_34705.
        // That same factor, widened from float, is also the scale argument.
        return ContextScaledNoise.sample(ctx, field_34706, pos.method_10263(),
                pos.method_10264() * field_34705, pos.method_10260(), field_34705);
    }

    /**
     * The noise and float factor of the target, read on each wrapped call.
     */
    @Shadow @Final private class_5216 field_34706;
    @Shadow @Final private float field_34705;
}
