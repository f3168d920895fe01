/*
 * Replaces the reach checks in the two dolphin treasure-goal methods with
 * SeamRange.closerToCenterThan measured for the goal's dolphin. This lets treasure across the seam
 * count as within the radius. expect = 2 requires both call sites to be matched.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1433;
import net.minecraft.class_2338;
import net.minecraft.class_2374;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Folds the dolphin-to-treasure reach test across the seam.
 */
@Mixin(targets = "net/minecraft/class_1433$class_1435")
public class DolphinSwimToTreasureGoalMixin {

    /**
     * The dolphin passed to SeamRange as the entity whose level decides the folding.
     */
    @Shadow @Final private class_1433 field_6752;

    @WrapOperation(method = {"method_6266", "method_6270"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"),
            expect = 2)
    private boolean toroidal$treasureReachThroughSeam(class_2338 treasure, class_2374 dolphinPosition,
            double radius, Operation<Boolean> original) {
        // The original reach check is never called; SeamRange alone decides the result.
        return SeamRange.closerToCenterThan(field_6752, treasure, dolphinPosition, radius);
    }
}
