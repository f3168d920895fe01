/*
 * Wraps the two horizontal coordinate reads in the ghast facing goal's tick, so each returns the
 * coordinate of the target copy nearest the owning ghast, as given by SeamAim.nearestCoord. The
 * original getter is still called, and its plain value is handed in for that axis. The y read is
 * not wrapped.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1309;
import net.minecraft.class_1571;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The ghast's facing goal reads the target's x and z from the copy nearest the ghast,
 * so it turns toward a target across the seam.
 */
@Mixin(targets = "net/minecraft/class_1571$class_1572")
public class GhastFacingAimMixin {

    /**
     * Shadow of the owning ghast. It is the reference point for both nearest-copy lookups.
     */
    @Shadow @Final private class_1571 field_7274;

    @WrapOperation(method = "method_6268",
                   at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23317()D"))
    private double toroidal$aimTargetX(class_1309 target, Operation<Double> original) {
        return SeamAim.nearestCoord(field_7274, target, class_2350.class_2351.field_11048, original.call(target));
    }

    /**
     * Same wrapping as for x, for the z getter, passing the z axis constant.
     */
    @WrapOperation(method = "method_6268",
                   at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23321()D"))
    private double toroidal$aimTargetZ(class_1309 target, Operation<Double> original) {
        return SeamAim.nearestCoord(field_7274, target, class_2350.class_2351.field_11051, original.call(target));
    }
}
