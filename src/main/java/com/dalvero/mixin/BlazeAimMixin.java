/*
 * Inside the blaze's attack goal, the target's X and Z reads are routed through
 * SeamAim.nearestCoord with the blaze, the target and the axis. The returned coordinate replaces
 * vanilla's value; only these two reads are wrapped.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1309;
import net.minecraft.class_1545;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(targets = "net/minecraft/class_1545$class_1546")
public class BlazeAimMixin {

    /**
     * The blaze that owns this goal, passed to SeamAim as the reference entity.
     */
    @Shadow @Final private class_1545 field_7219;

    // The blaze aims at the target coordinate nearest to it through the seam
    @WrapOperation(method = "method_6268",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23317()D"))
    private double toroidal$aimTargetX(class_1309 target, Operation<Double> original) {
        // original.call gives the target's unwrapped X, which nearestCoord receives together with
        // the X axis field_11048.
        return SeamAim.nearestCoord(this.field_7219, target, class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(method = "method_6268",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_23321()D"))
    private double toroidal$aimTargetZ(class_1309 target, Operation<Double> original) {
        // Same as the X read, on the Z axis field_11051.
        return SeamAim.nearestCoord(this.field_7219, target, class_2350.class_2351.field_11051, original.call(target));
    }
}
