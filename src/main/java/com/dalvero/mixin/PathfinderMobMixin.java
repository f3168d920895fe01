/*
 * Within the leash method of this mob, each read of the holder's x and z is replaced. The new
 * value is the coordinate of the holder's copy nearest this mob, computed by SeamAim for one axis
 * at a time from the raw value.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1297;
import net.minecraft.class_1314;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1314.class)
public abstract class PathfinderMobMixin {
    // The leash holder's x/z are read from its copy nearest this mob.
    @WrapOperation(
            method = "method_60963",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23317()D")
    )
    private double toroidal$holderXThroughSeam(class_1297 holder, Operation<Double> original) {
        // The original getter still runs and its raw value is handed to SeamAim as the starting
        // point; the x and z hooks differ only in the axis constant.
        return SeamAim.nearestCoord((class_1314) (Object) this, holder, class_2350.class_2351.field_11048, original.call(holder));
    }

    @WrapOperation(
            method = "method_60963",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23321()D")
    )
    private double toroidal$holderZThroughSeam(class_1297 holder, Operation<Double> original) {
        return SeamAim.nearestCoord((class_1314) (Object) this, holder, class_2350.class_2351.field_11051, original.call(holder));
    }
}
