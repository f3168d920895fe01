/*
 * Rewrites the target position argument of the static method_54990 at its head to the copy nearest
 * the mob argument, so the whole method works on that nearer copy.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.minecraft.class_8946;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_8946.class)
public class LongJumpUtilMixin {

    @ModifyVariable(
        method = "method_54990",
        at = @At("HEAD"),
        argsOnly = true
    )
    private static class_243 toroidal$jumpTargetThroughSeam(class_243 targetPos, @Local(argsOnly = true) class_1308 body) {
        return SeamSteering.nearestCopy(body, targetPos);
    }
}
