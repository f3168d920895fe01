/*
 * Patches the patrol goal's method_6268 in two places. The patrol target read is swapped for its
 * copy nearest the patrolling mob through SeamSteering. The position handed to a companion's
 * method_16216 is folded with the transformer of the mob's level. The mob steers towards the
 * nearest copy, while what a companion is given goes through fold.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_2338;
import net.minecraft.class_3732;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_3732.class_3733.class)
public class LongDistancePatrolGoalMixin {

    @Shadow
    @Final
    private class_3732 field_16481;

    @ModifyExpressionValue(
        method = "method_6268",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_3732;method_16215()Lnet/minecraft/class_2338;"
        )
    )
    private class_2338 toroidal$patrolTargetThroughSeam(class_2338 patrolTarget) {
        // steer towards the patrol target's copy nearest the patrolling mob
        return SeamSteering.nearestCopy(field_16481, patrolTarget);
    }

    // companions are given the leg end folded back into bounds
    @WrapOperation(
        method = "method_6268",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_3732;method_16216(Lnet/minecraft/class_2338;)V"
        )
    )
    private void toroidal$companionTargetInBounds(class_3732 companion, class_2338 legEnd, Operation<Void> original) {
        // fold is called with no isWrapped check, and the companion reference passes through
        // unchanged.
        original.call(companion, WorldLoopAttachments.transformerOf(field_16481.method_37908()).fold(legEnd));
    }
}
