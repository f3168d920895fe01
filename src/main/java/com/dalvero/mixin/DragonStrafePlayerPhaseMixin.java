/*
 * In method_6855 of the strafe-player phase, replaces the target's X and Z reads with the
 * coordinates of its copy nearest the dragon. The same method's target-window squared distance is
 * replaced with SeamRange.sqr. The dragon is read through the DragonPhaseAccessor cast, so this
 * phase must be a class_1512.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1309;
import net.minecraft.class_1525;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fold-aware aim for the strafe-player phase (dragon read via {@link DragonPhaseAccessor}): the
 * horizontal aim uses the nearest copy of the strafe target, and the target window is measured through
 * the nearest copy.
 */
@Mixin(class_1525.class)
public class DragonStrafePlayerPhaseMixin {

    @WrapOperation(method = "method_6855",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23317()D"))
    private double toroidal$aimTargetX(class_1309 target, Operation<Double> original) {
        // The original X read runs first, and its value is handed to nearestCoord for axis
        // field_11048.
        return SeamAim.nearestCoord(((DragonPhaseAccessor) this).toroidal$dragon(), target,
                class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(method = "method_6855",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23321()D"))
    private double toroidal$aimTargetZ(class_1309 target, Operation<Double> original) {
        // The Z read goes through nearestCoord the same way, on axis field_11051.
        return SeamAim.nearestCoord(((DragonPhaseAccessor) this).toroidal$dragon(), target,
                class_2350.class_2351.field_11051, original.call(target));
    }

    @WrapOperation(method = "method_6855",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1028(DDD)D"))
    private double toroidal$targetWindowThroughSeam(class_243 target, double x, double y, double z,
            Operation<Double> original) {
        // The window distance uses the same dragon, so it stays consistent with the adjusted aim
        // above.
        return SeamRange.sqr(((DragonPhaseAccessor) this).toroidal$dragon(), target, x, y, z);
    }
}
