/*
 * Hands the bell's closeness-to-position test to SeamRange, which also receives the mob being
 * checked. The vanilla result is never computed, so SeamRange alone decides whether a mob is in
 * range.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_3721;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Bell range checks measure the distance to each mob through the seam
@Mixin(class_3721.class)
public class BellBlockEntityMixin {

    /**
     * The method "*" target with require = 4 fails startup unless at least four such calls across
     * the class are wrapped. The local class_1309 body is the mob whose position is being tested.
     */
    @WrapOperation(method = "*", require = 4,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private static boolean toroidal$bellRangeThroughSeam(class_2338 bellPos, class_2374 bodyPosition, double distance,
            Operation<Boolean> original, @Local class_1309 body) {
        return SeamRange.closerToCenterThan(body, bellPos, bodyPosition, distance);
    }
}
