/*
 * Replaces two squared-distance calls in the holding-pattern phase with SeamRange.sqr. These are
 * the egg-to-player distance in method_6841 and the target-window distance in method_6855, both
 * measured for the dragon read through DragonPhaseAccessor. The original distance calls are never
 * invoked.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1517;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fold-aware distances for the holding-pattern phase (dragon read via {@link DragonPhaseAccessor}):
 * the egg-to-player distance and the target window are measured through the nearest copy.
 */
@Mixin(class_1517.class)
public class DragonHoldingPatternPhaseMixin {

    @WrapOperation(method = "method_6841",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19770(Lnet/minecraft/class_2374;)D"))
    private double toroidal$eggDistanceThroughSeam(class_2338 egg, class_2374 playerPosition,
            Operation<Double> original) {
        // The egg block position is converted to a class_243 point before measuring. The cast
        // works only because this phase is also a class_1512, which DragonPhaseAccessor targets.
        return SeamRange.sqr(((DragonPhaseAccessor) this).toroidal$dragon(),
                class_243.method_24953(egg), playerPosition);
    }

    @WrapOperation(method = "method_6855",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1028(DDD)D"))
    private double toroidal$targetWindowThroughSeam(class_243 target, double x, double y, double z,
            Operation<Double> original) {
        // The target and the given coordinates are measured through SeamRange for the phase's
        // dragon.
        return SeamRange.sqr(((DragonPhaseAccessor) this).toroidal$dragon(), target, x, y, z);
    }
}
