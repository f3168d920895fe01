package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1314;
import net.minecraft.class_2338;
import net.minecraft.class_5493;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The home position read by {@code GoalUtils} is replaced by the copy nearest the mob,
 * so the home-distance check works across the seam.
 */
@Mixin(class_5493.class)
public class GoalUtilsMixin {

    /**
     * Only the value returned to this expression changes; the mob's stored home is left as is. The
     * mob is the reference point for choosing the copy.
     */
    @ModifyExpressionValue(method = "method_31517",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_1314;method_18412()Lnet/minecraft/class_2338;"))
    private static class_2338 toroidal$homeFilterThroughSeam(class_2338 home,
                                                             @Local(argsOnly = true) class_1314 mob) {
        return SeamSteering.nearestCopy(mob, home);
    }
}
