/*
 * Replaces the range check between this mob and a jukebox position with a seam-aware check, so a
 * jukebox across the seam can count as in range.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1453;
import net.minecraft.class_2338;
import net.minecraft.class_2374;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1453.class)
public class ParrotMixin {
    // Jukebox range check, measured through the seam.
    @WrapOperation(method = "method_6007", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$jukeboxRangeThroughSeam(class_2338 jukebox, class_2374 bird, double range, Operation<Boolean> original) {
        // The original operation is not called; SeamRange gets the mob itself so it can resolve
        // the wrap for the mob's world.
        return SeamRange.closerToCenterThan((class_1453) (Object) this, jukebox, bird, range);
    }
}
