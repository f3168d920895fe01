package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1314;
import net.minecraft.class_243;
import net.minecraft.class_5534;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * The positions to move towards or away from are replaced by the copy nearest the mob,
 * so a target across the seam steers the mob the right way.
 */
@Mixin(class_5534.class)
public class LandRandomPosMixin {

    /**
     * Rewritten at HEAD, so everything in the method steers by the nearest copy. With no
     * descriptor, every overload named method_31528 is targeted.
     */
    @ModifyVariable(method = "method_31528",
                    at = @At("HEAD"), argsOnly = true)
    private static class_243 toroidal$towardsThroughSeam(class_243 towardsPos,
                                                         @Local(argsOnly = true) class_1314 mob) {
        return SeamSteering.nearestCopy(mob, towardsPos);
    }

    /**
     * The descriptor pins the single overload taking a mob, two ints and a position. The avoided
     * position is replaced the same way as above.
     */
    @ModifyVariable(method = "method_31534"
            + "(Lnet/minecraft/class_1314;IILnet/minecraft/class_243;)Lnet/minecraft/class_243;",
                    at = @At("HEAD"), argsOnly = true)
    private static class_243 toroidal$awayThroughSeam(class_243 avoidPos,
                                                      @Local(argsOnly = true) class_1314 mob) {
        return SeamSteering.nearestCopy(mob, avoidPos);
    }
}
