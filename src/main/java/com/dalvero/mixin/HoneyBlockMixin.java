/*
 * Swaps the block position argument of method_23356 for its copy nearest the entity before the
 * method body runs, so every later read of that parameter sees the near copy.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_4622;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * The honey block's slide check uses the copy of the block nearest the entity.
 */
@Mixin(class_4622.class)
public abstract class HoneyBlockMixin {

    /**
     * Applied at HEAD with argsOnly, so the parameter itself is replaced and not a local derived
     * from it.
     */
    @ModifyVariable(method = "method_23356(Lnet/minecraft/class_2338;Lnet/minecraft/class_1297;)Z",
                    at = @At("HEAD"), argsOnly = true)
    private class_2338 toroidal$slideAgainstNearestCopy(class_2338 faceBlockPos,
                                                        @Local(argsOnly = true) class_1297 entity) {
        return SeamSteering.nearestCopy(entity, faceBlockPos);
    }
}
