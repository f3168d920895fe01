/*
 * Replaces the bed distance test in two sleep checks with a seam-aware one.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_4123;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Check bed reach against the bed's copies across the seam.
 */
@Mixin(class_4123.class)
public class SleepInBedMixin {
	/**
	 * Both listed methods make the same call, so one handler covers them.
	 */
	@WrapOperation(
		method = {
			"method_18919",
			"method_18927"
		},
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z")
	)
	private boolean toroidal$bedReachThroughSeam(
		class_2338 bedPos, class_2374 bodyPosition, double distance, Operation<Boolean> original,
		@Local(argsOnly = true) class_1309 body) {
		// The original test is never called; the result comes only from SeamRange, given the
		// sleeping body, the bed, the position the call measured from and the same distance.
		return SeamRange.closerToCenterThan(body, bedPos, bodyPosition, distance);
	}
}
