package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamAim;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Aim and range for breeze wind charges. The range check and the target's
 * X and Z coordinates used for aiming go through the seam instead of the
 * literal positions.
 */
@Mixin(net.minecraft.class_8953.class)
public class BreezeShootMixin {

    /** Measures the squared shooting distance through the seam. */
    @WrapOperation(method = "method_55041",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1025(Lnet/minecraft/class_243;)D"))
    private static double toroidal$shootRangeThroughSeam(
            net.minecraft.class_243 breezePos, net.minecraft.class_243 targetPos,
            Operation<Double> original,
            @Local(argsOnly = true) net.minecraft.class_8949 breeze) {
        // The vanilla squared distance is never computed here; the seam-aware one replaces it
        // outright, so the range threshold is compared against a distance measured through the
        // seam.
        return SeamRange.sqr(breeze, breezePos, targetPos);
    }

    /** method_55044 fires the wind charge; retarget each axis in turn. */
    @WrapOperation(method = "method_55044(Lnet/minecraft/class_3218;Lnet/minecraft/class_8949;J)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23317()D"))
    private double toroidal$aimTargetX(net.minecraft.class_1309 target, Operation<Double> original,
                                       @Local(argsOnly = true) net.minecraft.class_8949 breeze) {
        // The literal X from the original call is mapped to the target copy nearest the breeze. Y
        // is never wrapped and stays vanilla.
        return SeamAim.nearestCoord(breeze, target, class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(method = "method_55044(Lnet/minecraft/class_3218;Lnet/minecraft/class_8949;J)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23321()D"))
    private double toroidal$aimTargetZ(net.minecraft.class_1309 target, Operation<Double> original,
                                       @Local(argsOnly = true) net.minecraft.class_8949 breeze) {
        // Same as for X but on the Z axis. Both axes must be retargeted, or the charge would aim
        // at a mixed position.
        return SeamAim.nearestCoord(breeze, target, class_2350.class_2351.field_11051, original.call(target));
    }
}
