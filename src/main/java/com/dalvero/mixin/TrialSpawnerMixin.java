package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_3218;
import net.minecraft.class_8963;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A mob can stand beyond the seam from its own spawner, so the squared distance between the two is the
 * seam-aware one.
 */
@Mixin(class_8963.class)
public class TrialSpawnerMixin {
    @WrapOperation(method = "method_55160", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_10262(Lnet/minecraft/class_2382;)D"))
    private static double toroidal$mobLeashThroughSeam(class_2338 mobPos, class_2382 spawnerPos, Operation<Double> original, @Local(argsOnly = true) class_3218 level) {
        // The original is never called. The result stays squared, so the caller's threshold
        // comparison keeps its units, and the fold is taken from the wrapped method's level
        // argument.
        return SeamRange.sqr(level, mobPos, spawnerPos);
    }
}
