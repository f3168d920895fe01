/*
 * In the static path check between a fox and its target, every X and Z read on the target becomes
 * SeamAim.nearestCoord relative to the fox. The check therefore runs against the target's copy
 * nearest the fox. Y reads stay as they are.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1309;
import net.minecraft.class_2350;
import net.minecraft.class_4019;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The fox's path check to its target reads the target's position from the copy nearest the fox.
 */
@Mixin(class_4019.class)
public class FoxPathClearMixin {

    @WrapOperation(method = "method_18257",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23317()D"))
    private static double toroidal$pathTargetX(class_1309 target, Operation<Double> original,
                                               @Local(argsOnly = true) class_4019 fox) {
        // The original read still happens, and its value is the coordinate that nearestCoord
        // adjusts on the X axis.
        return SeamAim.nearestCoord(fox, target, class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(method = "method_18257",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23321()D"))
    private static double toroidal$pathTargetZ(class_1309 target, Operation<Double> original,
                                               @Local(argsOnly = true) class_4019 fox) {
        // The Z read uses the same fox and target as the X hook, so both axes describe one copy.
        return SeamAim.nearestCoord(fox, target, class_2350.class_2351.field_11051, original.call(target));
    }
}
