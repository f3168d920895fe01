package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_4128;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A POI can lie across the seam from the body, so the POI range check re-measures with the seam-aware distance
 * from that body.
 */
@Mixin(class_4128.class)
public class ValidateNearbyPoiMixin {
    /**
     * "*" matches every method in the class, and require = 1 makes loading fail unless at least
     * one call site is wrapped. Each matched method needs a class_1309 parameter for body to bind.
     */
    @WrapOperation(method = "*", require = 1, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private static boolean toroidal$poiInRangeThroughSeam(class_2338 poiPos, class_2374 bodyPosition, double distance, Operation<Boolean> original, @Local(argsOnly = true) class_1309 body) {
        return SeamRange.closerToCenterThan(body, poiPos, bodyPosition, distance);
    }
}
