/*
 * Replaces the vector distance call inside this behavior's tick with a seam-aware distance from
 * SeamRange.sqr. The entity passed to that tick is the reference for the measurement.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_7296;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The distance between the deposit position and the eye position is measured
 * through the seam.
 */
@Mixin(class_7296.class)
public class GoAndGiveItemsToTargetMixin {

    @WrapOperation(method = "method_18924(Lnet/minecraft/class_3218;Lnet/minecraft/class_1309;J)V",
                   at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_243;method_1022(Lnet/minecraft/class_243;)D"))
    private double toroidal$depositDistanceThroughSeam(class_243 depositPos, class_243 eyePos,
                                                       Operation<Double> original,
                                                       @Local(argsOnly = true) class_1309 body) {
        // SeamRange.sqr yields a squared distance, so its square root is taken to keep the units
        // of the replaced method_1022 result, which the caller goes on to use. The original call
        // is skipped.
        return Math.sqrt(SeamRange.sqr(body, depositPos, eyePos));
    }
}
