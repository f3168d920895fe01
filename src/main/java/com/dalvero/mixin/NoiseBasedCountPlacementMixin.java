package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3275;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * The noise-based count is ceil((noise + offset) * factor) from a noise sample at the
 * origin. With a wrapped transformer in the generation context, the sample is taken under
 * the context's scale scope instead of vanilla's raw scaled coordinates.
 */
@Mixin(class_3275.class)
public class NoiseBasedCountPlacementMixin {
    /**
     * Per the formula above: field_14206 is the noise divisor, field_14205 the offset and
     * field_14208 the factor.
     */
    @Shadow @Final private double field_14206;
    @Shadow @Final private double field_14205;
    @Shadow @Final private int field_14208;

    @WrapMethod(method = "method_14452(Lnet/minecraft/class_5819;Lnet/minecraft/class_2338;)I")
    private int toroidal$foldedCount(class_5819 random, class_2338 origin, Operation<Integer> original) {
        GenerationTransformerContext.Context generation = GenerationTransformerContext.context();
        // Without a wrapped transformer the vanilla count runs untouched.
        if (generation.wrappedTransformer() == null) {
            return original.call(random, origin);
        }
        double flowerNoise;
        // try-with-resources closes the scale scope even if sampling throws, so the scale cannot
        // leak into later samples.
        try (GenerationTransformerContext.Context.ScaleScope scope = generation.withScale(1.0 / field_14206)) {
            // Raw block X and Z are passed; the scaling comes from the open scope.
            flowerNoise = class_1959.field_9324.method_16451(
                    origin.method_10263(), origin.method_10260(), false);
        }
        // Example: noise 0.3, offset 0.5, factor 4 gives ceil(3.2) = 4.
        return (int) Math.ceil((flowerNoise + field_14205) * field_14208);
    }
}
