/*
 * Wraps a three-double vector construction in the goal's method_6268 so the vector it builds is
 * passed through SeamAim.foldDelta for the shadowed mob field before the goal uses it. The
 * components reach the original constructor untouched; only the constructed result is replaced.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1362;
import net.minecraft.class_1501;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Folds the caravan-following delta of the llama across the seam.
 */
@Mixin(class_1362.class)
public class LlamaFollowCaravanGoalMixin {

    @Shadow
    @Final
    public class_1501 field_6488;

    @WrapOperation(
        method = "method_6268",
        at = @At(
            value = "NEW",
            target = "(DDD)Lnet/minecraft/class_243;"
        )
    )
    private class_243 toroidal$caravanDeltaThroughSeam(double x, double y, double z, Operation<class_243> original) {
        return SeamAim.foldDelta(field_6488, original.call(x, y, z));
    }
}
