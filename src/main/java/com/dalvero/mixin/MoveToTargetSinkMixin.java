/*
 * Swaps two distance calls in the move-to-target behaviour for seam-aware ones from SeamRange.
 * Each is given the body mob from its method's arguments. One is a Manhattan block distance in
 * method_18980 and the other a squared distance in method_18983.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_4112;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Seam correctness for the move-to-target brain behaviour: its arrival and retarget
 * distances are measured through the wrap seam.
 */
@Mixin(class_4112.class)
public class MoveToTargetSinkMixin {
    @WrapOperation(method = "method_18980",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_19455(Lnet/minecraft/class_2382;)I"))
    private int toroidal$arrivalDistanceThroughSeam(class_2338 targetPos, class_2382 bodyPos,
                                                    Operation<Integer> original,
                                                    @Local(argsOnly = true) class_1308 body) {
        // Returns an int, like the wrapped call, so the caller's comparisons stay as they were.
        // The target position comes first, then the body position.
        return SeamRange.manhattan(body, targetPos, bodyPos);
    }

    /**
     * The squared distance between the new and the last target, measured through the seam.
     */
    @WrapOperation(method = "method_18983",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_10262(Lnet/minecraft/class_2382;)D"))
    private double toroidal$retargetDistanceThroughSeam(class_2338 targetPos, class_2382 lastTargetPos,
                                                        Operation<Double> original,
                                                        @Local(argsOnly = true) class_1308 body) {
        // Stays a squared distance, like method_10262, so whatever threshold the caller compares
        // against keeps its squared units.
        return SeamRange.sqr(body, targetPos, lastTargetPos);
    }
}
