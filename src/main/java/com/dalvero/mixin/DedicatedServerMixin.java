package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2338;
import net.minecraft.class_3176;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The dedicated server's check against the level's spawn position measures against the copy of
 * the spawn nearest the queried position.
 */
@Mixin(class_3176.class)
public class DedicatedServerMixin {

    /**
     * Replace the spawn position with its copy nearest {@code pos}.
     */
    @ModifyExpressionValue(method = "method_3785",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_43126()Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$nearestSpawnCopy(class_2338 spawnPos,
            @Local(argsOnly = true) class_3218 level,
            @Local(argsOnly = true) class_2338 pos) {
        // Argument order matters: pos is the point measured from, and spawnPos is the position
        // whose copy is returned.
        return WorldLoopAttachments.transformerOf(level).nearestCopy(pos, spawnPos);
    }

}
