/*
 * In wrapped worlds the placement's count is computed here instead of by the original method. It
 * samples the shared static simplex noise at the block's x and z under a temporary generation
 * scale. It then returns one of two shadowed counts, depending on whether that sample falls below
 * the shadowed threshold.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3003;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3003.class)
public class NoiseThresholdCountPlacementMixin {
    @Shadow
    @Final
    private double field_13444;
    @Shadow
    @Final
    private int field_13446;
    @Shadow
    @Final
    private int field_13445;

    // In a wrapped world the flower noise is sampled periodically at its fixed scale.
    @WrapMethod(method = "method_14452(Lnet/minecraft/class_5819;Lnet/minecraft/class_2338;)I")
    private int toroidal$foldedCount(class_5819 random, class_2338 origin, Operation<Integer> original) {
        var generation = GenerationTransformerContext.context();
        // Without a wrapped transformer the original method runs with the same arguments.
        if (generation.wrappedTransformer() == null) {
            return original.call(random, origin);
        }

        double flowerNoise;
        // The try-with-resources block closes right after the single sample, so the 0.005 scale
        // applies only to this one call.
        try (var scope = generation.withScale(0.005)) {
            flowerNoise = class_1959.field_9324.method_16451(origin.method_10263(), origin.method_10260(), false);
        }
        // A sample exactly equal to the threshold is not below it and gets the second count.
        return flowerNoise < field_13444 ? field_13446 : field_13445;
    }
}
