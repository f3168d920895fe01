package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.noise.DensityFunctionSlotAxes;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_6910;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Binds the {@code shift_b} slot axes while its sampler runs, so it does not inherit the axes of an
 * enclosing scope. The sampler input is {@code (blockZ, blockX, 0)}. Identity without a wrapping
 * transformer.
 */
@Mixin(targets = "net/minecraft/class_6916$class_6938")
public class DensityFunctionsShiftBMixin {

    @WrapMethod(method = "method_40464(Lnet/minecraft/class_6910$class_6912;)D")
    private double toroidal$periodicCompute(class_6910.class_6912 context, Operation<Double> original) {
        GenerationTransformerContext.Context ctx = GenerationTransformerContext.context();
        WorldFold transformer = ctx.wrappedTransformer();
        if (transformer == null) {
            return original.call(context);
        }
        // The scope binds the SHIFT_B axes with 0.25 and -1.0. Try-with-resources closes it on
        // every exit, including an exception, so the binding never outlives this call.
        try (GenerationTransformerContext.Context.BindingScope ignored = ctx.bind(transformer,
                DensityFunctionSlotAxes.SHIFT_B, 0.25, -1.0)) {
            // The arguments are swapped: z goes first, x second, and y is fixed at 0.0, matching
            // the (blockZ, blockX, 0) input. A sample of 0.5 returns 2.0.
            return comp_395.method_42356(context.comp_373(), context.comp_371(), 0.0) * 4.0;
        }
    }

    @Shadow @Final private class_6910.class_7270 comp_395;
}
