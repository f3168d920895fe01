/*
 * Makes the natural spawner's spawn-radius check in method_24933 seam-aware by routing it through
 * SeamRange with the level captured from the method's arguments.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1948;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Holds a single hook. Its handler is static because Mixin requires static handlers for a static
 * target method.
 */
@Mixin(class_1948.class)
public class NaturalSpawnerMixin {
    /**
     * The spawn-radius test in `method_24933` measures the candidate's distance to the
     * spawn position through the wrap seam.
     */
    @WrapOperation(method = "method_24933",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private static boolean toroidal$spawnRadiusThroughSeam(class_2338 spawnPos, class_2374 candidate, double distance,
                                                           Operation<Boolean> original,
                                                           @Local(argsOnly = true) class_3218 level) {
        // Here the level, not an entity, is the reference passed to SeamRange. The original call
        // is never made.
        return SeamRange.closerToCenterThan(level, spawnPos, candidate, distance);
    }
}
