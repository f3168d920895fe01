package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1309;
import net.minecraft.class_1764;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Crossbow aim reads the target's x and z from the copy nearest the shooter, so a target across
 * the seam is aimed at the short way. Only the coordinate reads are wrapped; the aim math itself
 * stays vanilla.
 */
@Mixin(class_1764.class)
public class CrossbowItemAimMixin {

    /**
     * ordinal = 0 wraps only the first method_23317 read in method_7763. original is called first,
     * and its value goes to SeamAim.nearestCoord with the axis.
     */
    @WrapOperation(method = "method_7763",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23317()D",
                    ordinal = 0))
    private double toroidal$aimTargetX(class_1309 target, Operation<Double> original,
            @Local(argsOnly = true, ordinal = 0) class_1309 shooter) {
        return SeamAim.nearestCoord(shooter, target, class_2350.class_2351.field_11048, original.call(target));
    }

    /**
     * This is the matching z read, also limited to the first method_23321 call.
     */
    @WrapOperation(method = "method_7763",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23321()D",
                    ordinal = 0))
    private double toroidal$aimTargetZ(class_1309 target, Operation<Double> original,
            @Local(argsOnly = true, ordinal = 0) class_1309 shooter) {
        return SeamAim.nearestCoord(shooter, target, class_2350.class_2351.field_11051, original.call(target));
    }
}
