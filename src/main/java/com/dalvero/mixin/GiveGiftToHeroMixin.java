/*
 * Replaces the block-position distance test inside method_19958 with SeamRange.closerThan, taking
 * the villager running the behavior as reference. A player just across the seam then counts as
 * within gift-throwing reach.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_4243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The gift-throwing reach test between the villager and the player is measured
 * through the seam.
 */
@Mixin(class_4243.class)
public class GiveGiftToHeroMixin {

    @WrapOperation(method = "method_19958",
                   at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_2338;method_19771(Lnet/minecraft/class_2382;D)Z"))
    private boolean toroidal$throwingReachThroughSeam(class_2338 cornerPos, class_2382 eyePos, double reach,
                                                      Operation<Boolean> original,
                                                      @Local(argsOnly = true) class_1646 thrower) {
        // The original operation is never called. The seam-aware test takes the same corner
        // position, eye position and reach, plus the thrower as the reference entity.
        return SeamRange.closerThan(thrower, cornerPos, eyePos, reach);
    }
}
