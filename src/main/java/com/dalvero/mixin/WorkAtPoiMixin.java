package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_4133;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A villager's work behaviour. The job site reach check uses the seam-aware distance from the villager's body, so a
 * station across the seam still counts as reached.
 */
@Mixin(class_4133.class)
public class WorkAtPoiMixin {
    /**
     * Both methods are named by full descriptor, so only these two are wrapped. The start and
     * continue checks then agree on the seam-aware reach.
     */
    @WrapOperation(method = {"method_21641(Lnet/minecraft/class_3218;Lnet/minecraft/class_1646;)Z", "method_26336(Lnet/minecraft/class_3218;Lnet/minecraft/class_1646;J)Z"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$workstationReachThroughSeam(class_2338 jobSitePos, class_2374 bodyPosition, double distance, Operation<Boolean> original, @Local(argsOnly = true) class_1646 body) {
        // The villager parameter is widened to class_1297 for the seam-aware test. The original
        // test is never called.
        return SeamRange.closerToCenterThan(body, jobSitePos, bodyPosition, distance);
    }
}
