package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1314;
import net.minecraft.class_243;
import net.minecraft.class_5532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Random target picking towards or away from a position uses the copy of that position nearest
 * the mob, so steering works across the seam.
 */
@Mixin(class_5532.class)
public class DefaultRandomPosMixin {

    /**
     * Rewriting the argument at HEAD means every use of towardsPos in method_31512 sees the copy
     * nearest the mob.
     */
    @ModifyVariable(method = "method_31512", at = @At("HEAD"), argsOnly = true)
    private static class_243 toroidal$towardsThroughSeam(class_243 towardsPos, @Local(argsOnly = true) class_1314 mob) {
        return SeamSteering.nearestCopy(mob, towardsPos);
    }

    /**
     * This is the same for method_31511: the mob moves away from the copy of avoidPos nearest it,
     * so a threat just across the seam is fled in the right direction.
     */
    @ModifyVariable(method = "method_31511", at = @At("HEAD"), argsOnly = true)
    private static class_243 toroidal$awayThroughSeam(class_243 avoidPos, @Local(argsOnly = true) class_1314 mob) {
        return SeamSteering.nearestCopy(mob, avoidPos);
    }

}
