/*
 * Two wrappers replace the same block-position distance test in two vanilla methods. Each hands
 * SeamRange the entity being tested, both positions and vanilla's range, so the distance is
 * measured through the seam. The result of vanilla's own test is never consulted.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2597;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The conduit's two range checks, measured through the seam: the effect range against each
 * player and the attack range against the target entity.
 */
@Mixin(class_2597.class)
public class ConduitBlockEntityMixin {

    /**
     * The player is captured from the method's local, which holds the player being tested at this
     * call.
     */
    @WrapOperation(method = "method_11055",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19771(Lnet/minecraft/class_2382;D)Z"))
    private static boolean toroidal$effectRangeThroughSeam(class_2338 conduitPos, class_2382 playerPosition,
            double range, Operation<Boolean> original, @Local class_1657 player) {
        // The conduit position is the receiver and the player's position is the argument, in the
        // same order vanilla uses; the range passes through unchanged.
        return SeamRange.closerThan(player, conduitPos, playerPosition, range);
    }

    /**
     * The target entity comes from the method's local, so it is the entity whose position is being
     * tested.
     */
    @WrapOperation(method = "method_11068",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19771(Lnet/minecraft/class_2382;D)Z"))
    private static boolean toroidal$attackRangeThroughSeam(class_2338 conduitPos, class_2382 targetPosition,
            double range, Operation<Boolean> original, @Local class_1309 targetEntity) {
        // This is the same measurement as the effect check, but keyed to the attack target rather
        // than a player.
        return SeamRange.closerThan(targetEntity, conduitPos, targetPosition, range);
    }
}
