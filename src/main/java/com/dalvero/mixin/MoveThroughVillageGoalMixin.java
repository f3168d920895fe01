/*
 * Replaces the POI arrival test in two goal methods with a distance measured through the wrap
 * seam, computed by SeamRange from the goal's field_6525.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1314;
import net.minecraft.class_1368;
import net.minecraft.class_2338;
import net.minecraft.class_2374;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The POI arrival test measures the distance to the POI through the wrap seam.
 */
@Mixin(class_1368.class)
public class MoveThroughVillageGoalMixin {
    @Shadow @Final protected class_1314 field_6525;

    /**
     * One wrapper covers both method_6266 and method_6270.
     */
    @WrapOperation(method = {"method_6266", "method_6270"},
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$poiArrivalThroughSeam(class_2338 poiPos, class_2374 bodyPosition, double distance,
                                                   Operation<Boolean> original) {
        // The original call is never invoked, so every arrival result in both methods comes from
        // SeamRange.
        return SeamRange.closerToCenterThan(field_6525, poiPos, bodyPosition, distance);
    }
}
