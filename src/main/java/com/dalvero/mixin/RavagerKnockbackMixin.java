/*
 * Wraps the two horizontal reads of the target's position inside the ravager's method_7068,
 * replacing each coordinate with the one SeamAim.nearestCoord picks for the ravager on that axis.
 * The knockback direction the method derives from these reads follows the nearest copy, while the
 * method's own arithmetic is left unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1297;
import net.minecraft.class_1584;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The ravager's knockback reads the target's position at the copy nearest the ravager on
 * each wrapped axis.
 */
@Mixin(class_1584.class)
public class RavagerKnockbackMixin {

    // Both horizontal reads of the target's position go through (ravager, target).
    @WrapOperation(method = "method_7068(Lnet/minecraft/class_1297;)V",
                   at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_1297;method_23317()D"))
    private double toroidal$shoveTargetNearX(class_1297 target, Operation<Double> original) {
        // The raw x is still read and handed on, so SeamAim gets both the entity and its
        // unadjusted coordinate.
        return SeamAim.nearestCoord((class_1297) (Object) this, target,
                class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(method = "method_7068(Lnet/minecraft/class_1297;)V",
                   at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_1297;method_23321()D"))
    private double toroidal$shoveTargetNearZ(class_1297 target, Operation<Double> original) {
        // z needs its own wrap because each injector targets one getter; the vertical read stays
        // as vanilla reads it.
        return SeamAim.nearestCoord((class_1297) (Object) this, target,
                class_2350.class_2351.field_11051, original.call(target));
    }
}
