package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_243;
import net.minecraft.class_7102;
import net.minecraft.class_7108;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Folds the tongue's pull delta through the seam so the victim is pulled
 * toward the nearest copy of the shooter.
 */
@Mixin(class_7108.class)
public class ShootTongueMixin {
	@WrapOperation(
		method = "method_41389(Lnet/minecraft/class_3218;Lnet/minecraft/class_7102;J)V",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1035(Lnet/minecraft/class_243;)Lnet/minecraft/class_243;")
	)
	private class_243 toroidal$tonguePullThroughSeam(
		class_243 from, class_243 to, Operation<class_243> original,
		@Local(argsOnly = true) class_7102 frog
	) {
		// The vanilla subtraction still runs and only its result is folded. The pull vector
		// therefore points at the frog's nearest copy, not across the whole world.
		return SeamAim.foldDelta(frog, original.call(from, to));
	}
}
