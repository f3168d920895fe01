package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1314;
import net.minecraft.class_1367;
import net.minecraft.class_2338;
import net.minecraft.class_2374;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Seam correctness for the target-block goal base. Its `method_6268` arrival test uses
 * `method_19769`; measure that distance through the wrap seam instead of the raw one.
 */
@Mixin(class_1367.class)
public class MoveToBlockGoalMixin {
    @Shadow @Final protected class_1314 field_6516;

    /**
     * The original is never called, so the raw distance test and any other wrapper of this call
     * are skipped entirely.
     */
    @WrapOperation(method = "method_6268",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$arrivalThroughSeam(class_2338 moveToTarget, class_2374 bodyPosition, double distance,
                                                Operation<Boolean> original) {
        // field_6516 supplies the world for the seam; the target and the body position are passed
        // in the original order.
        return SeamRange.closerToCenterThan(field_6516, moveToTarget, bodyPosition, distance);
    }
}
