package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1314;
import net.minecraft.class_2338;
import net.minecraft.class_5535;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Home-biased random positions use the copy of the mob's home nearest the mob, so it steers
 * through the seam instead of across the far side.
 */
@Mixin(value = class_5535.class, priority = 1100)
public class RandomPosMixin {

    /**
     * A priority above the default 1000 orders this against other mixins on the same class.
     */
    @ModifyExpressionValue(
            method = "method_31537",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1314;method_18412()Lnet/minecraft/class_2338;"))
    private static class_2338 toroidal$homeBiasThroughSeam(class_2338 center, @Local(argsOnly = true) class_1314 mob) {
        // The original home position is replaced by the copy nearest the mob. Random targets are
        // then biased toward the close copy.
        return SeamSteering.nearestCopy(mob, center);
    }
}
