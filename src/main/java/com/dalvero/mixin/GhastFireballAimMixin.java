/*
 * Wraps the x and z target reads in the ghast fireball goal's tick, replacing each with the
 * coordinate of the target copy nearest the owning ghast, via SeamAim.nearestCoord. The original
 * getter still runs, and its result is passed along for that axis. The vertical read keeps its
 * original value.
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
 * The ghast's fireball goal reads the target's x and z from the copy nearest the ghast,
 * so it shoots toward a target across the seam.
 */
@Mixin(targets = "net/minecraft/class_1571$class_1574")
public class GhastFireballAimMixin {

    /**
     * Shadow of the ghast that owns this goal. Every aim lookup here is measured from it.
     */
    @Shadow @Final private class_1571 field_7277;

    @WrapOperation(method = "method_6268",
                   at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23317()D"))
    private double toroidal$aimTargetX(class_1309 target, Operation<Double> original) {
        return SeamAim.nearestCoord(field_7277, target, class_2350.class_2351.field_11048, original.call(target));
    }

    /**
     * Mirrors the x wrapper on the z getter, selecting the z axis.
     */
    @WrapOperation(method = "method_6268",
                   at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23321()D"))
    private double toroidal$aimTargetZ(class_1309 target, Operation<Double> original) {
        return SeamAim.nearestCoord(field_7277, target, class_2350.class_2351.field_11051, original.call(target));
    }
}
