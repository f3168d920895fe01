/*
 * One home distance check inside the turtle's own method_6091 is replaced with
 * SeamRange.closerToCenterThan on that same turtle. The vanilla call is bypassed.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1481;
import net.minecraft.class_2338;
import net.minecraft.class_2374;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The turtle's home distance check in {@code method_6091} uses the seam-aware distance.
 */
@Mixin(class_1481.class)
public class TurtleMixin {
    @WrapOperation(method = "method_6091", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$homeApproachThroughSeam(class_2338 homePos, class_2374 bodyPosition, double distance, Operation<Boolean> original) {
        // At runtime this mixin instance is the turtle. The cast through Object is needed because
        // the compiler sees TurtleMixin and class_1481 as unrelated types.
        class_1481 self = (class_1481) (Object) this;
        // original is not called, so this check depends entirely on SeamRange.
        return SeamRange.closerToCenterThan(self, homePos, bodyPosition, distance);
    }
}
