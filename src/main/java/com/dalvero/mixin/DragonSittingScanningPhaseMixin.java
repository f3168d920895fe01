/*
 * In method_6855 of the sitting-scanning phase, replaces the target's X and Z reads with
 * SeamAim.nearestCoord for the phase's dragon. The dragon then turns toward the target's nearest
 * copy, and the target's Y is read unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1309;
import net.minecraft.class_1522;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fold-aware aim for the sitting-scanning phase: the target's X and Z are taken from its copy nearest
 * to the dragon (see {@link SeamAim}).
 */
@Mixin(class_1522.class)
public class DragonSittingScanningPhaseMixin {

    @WrapOperation(method = "method_6855",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23317()D"))
    private double toroidal$scanTargetX(class_1309 target, Operation<Double> original) {
        // The original X is still read and passed in, so nearestCoord starts from the target's
        // real coordinate on axis field_11048.
        return SeamAim.nearestCoord(((DragonPhaseAccessor) this).toroidal$dragon(), target,
                class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(method = "method_6855",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23321()D"))
    private double toroidal$scanTargetZ(class_1309 target, Operation<Double> original) {
        // The same applies to Z on axis field_11051.
        return SeamAim.nearestCoord(((DragonPhaseAccessor) this).toroidal$dragon(), target,
                class_2350.class_2351.field_11051, original.call(target));
    }
}
