/*
 * One mixin applied to six mob classes wraps the target's x and z position reads inside their
 * ranged-attack methods, so the aim they compute points at the target's nearest copy. Each read
 * still calls the original getter and passes its result, with the shooter and the axis, to
 * SeamAim.nearestCoord; y reads are not wrapped.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1473;
import net.minecraft.class_1528;
import net.minecraft.class_1547;
import net.minecraft.class_1551;
import net.minecraft.class_1581;
import net.minecraft.class_1640;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Ranged mobs aim at the copy of the target nearest them on each wrapped axis.
 */
@Mixin({
        class_1547.class,
        class_1581.class,
        class_1551.class,
        class_1473.class,
        class_1640.class,
        class_1528.class,
})
public class RangedAttackAimMixin {

    // Listing both names lets one injector cover whichever of the two methods a target class
    // declares; the descriptor on the second pins the overload taking a living target and a float.
    @WrapOperation(
            method = {
                    "method_6878",
                    "method_7105(Lnet/minecraft/class_1309;F)V",
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_23317()D"))
    private double toroidal$aimTargetX(class_1309 target, Operation<Double> original) {
        // The cast through Object is needed because the mixin class is not an entity at compile
        // time; at runtime this is the shooting mob.
        return SeamAim.nearestCoord((class_1297) (Object) this, target,
                class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(
            method = {
                    "method_6878",
                    "method_7105(Lnet/minecraft/class_1309;F)V",
            },
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_23321()D"))
    private double toroidal$aimTargetZ(class_1309 target, Operation<Double> original) {
        // The original getter runs first, so SeamAim always receives the raw z coordinate
        // alongside the target itself.
        return SeamAim.nearestCoord((class_1297) (Object) this, target,
                class_2350.class_2351.field_11051, original.call(target));
    }
}
