/*
 * Replaces the target's X and Z reads in method_6792 with the coordinate of the target's copy
 * nearest this entity. Each axis is asked for separately through SeamAim.nearestCoord, and Y reads
 * are left alone. Each wrapper still calls the original getter first and passes its value on as
 * the raw coordinate.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1501;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Aims the llama's spit at the nearest copy of the target, one axis at a time.
 */
@Mixin(class_1501.class)
public class LlamaSpitAimMixin {

    @WrapOperation(
        method = "method_6792(Lnet/minecraft/class_1309;)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1309;method_23317()D"
        )
    )
    private double toroidal$aimTargetX(class_1309 target, Operation<Double> original) {
        // The cast through Object is needed because the mixin class is not declared as an entity
        // type; at runtime this is the target instance.
        return SeamAim.nearestCoord((class_1297) (Object) this, target, class_2350.class_2351.field_11048,
            original.call(target));
    }

    @WrapOperation(
        method = "method_6792(Lnet/minecraft/class_1309;)V",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1309;method_23321()D"
        )
    )
    private double toroidal$aimTargetZ(class_1309 target, Operation<Double> original) {
        return SeamAim.nearestCoord((class_1297) (Object) this, target, class_2350.class_2351.field_11051,
            original.call(target));
    }
}
