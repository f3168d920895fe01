package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamSteering;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Breeze line of sight. The target position handed to class_9075's check is
 * replaced by its nearest copy through the seam before the original body runs.
 */
@Mixin(net.minecraft.class_9075.class)
public class BreezeUtilMixin {

    /**
     * Runs at HEAD, so every later use of the position argument inside the original body sees the
     * replaced value.
     */
    @ModifyVariable(method = "method_55752", at = @At("HEAD"), argsOnly = true)
    private static net.minecraft.class_243 toroidal$sightTargetThroughSeam(
            net.minecraft.class_243 original,
            @Local(argsOnly = true) net.minecraft.class_8949 breeze) {
        // Uses the copy of the target position nearest this breeze.
        return SeamSteering.nearestCopy(breeze, original);
    }
}
