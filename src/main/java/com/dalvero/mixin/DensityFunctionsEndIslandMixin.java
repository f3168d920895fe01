/*
 * Swaps the end island density for a value computed from the shadowed noise field_36554, the
 * active wrapping transformer and the context's horizontal position. When no wrapping transformer
 * is active, the vanilla computation runs unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.PeriodicEndIslands;

import net.minecraft.class_3541;
import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Makes the end's island mask continuous across the fold seam by sampling it through
 * {@link PeriodicEndIslands}. Identity without a wrapping transformer.
 */
@Mixin(targets = "net/minecraft/class_6916$class_6924", priority = 1200)
public class DensityFunctionsEndIslandMixin {

    @WrapMethod(method = "method_40464(Lnet/minecraft/class_6910$class_6912;)D")
    private double toroidal$loopedCompute(class_6910.class_6912 context, Operation<Double> original) {
        // wrappedTransformer yields null when generation is not under a wrapping fold, which is
        // the only case that reaches the original compute.
        WorldFold transformer = GenerationTransformerContext.context().wrappedTransformer();
        if (transformer == null) {
            return original.call(context);
        }
        // Only comp_371 and comp_373 are passed, so the wrapped result ignores the sample's
        // height. density then turns the height value into the returned density.
        return PeriodicEndIslands.density(
                PeriodicEndIslands.heightValue(field_36554, transformer,
                        context.comp_371(), context.comp_373()));
    }

    /**
     * The target's own noise field, read on every wrapped call.
     */
    @Shadow @Final private class_3541 field_36554;
}
