/*
 * Replaces every distance test of this form, in any method of the target class, with
 * SeamRange.closerToCenterThan, given the living entity argument of the enclosing method. With
 * require = 2, mixin application fails if fewer than two call sites match.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_4246;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Measures the reach to a hiding place across the seam.
 */
@Mixin(class_4246.class)
public class LocateHidingPlaceMixin {

    @WrapOperation(
        method = "*",
        require = 2,
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"
        ),
        expect = 2
    )
    private static boolean toroidal$hidingPlaceReachThroughSeam(
        class_2338 hidingPos, class_2374 bodyPosition, double distance,
        Operation<Boolean> original,
        @Local(argsOnly = true) class_1309 body
    ) {
        // The original operation is never called; SeamRange decides the answer from the same
        // hiding position, body position and distance.
        return SeamRange.closerToCenterThan(body, hidingPos, bodyPosition, distance);
    }
}
