package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1308;
import net.minecraft.class_1359;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * {@code LeapAtTargetGoal} measures its leap delta to the target's RAW copy. Fold the target delta to the nearest copy so
 * the leap carries it across the seam.
 */
@Mixin(class_1359.class)
public class LeapAtTargetGoalMixin {
	@Shadow @Final private class_1308 field_6476;

	@WrapOperation(method = "method_6269", at = @At(value = "NEW", target = "(DDD)Lnet/minecraft/class_243;"))
	private class_243 toroidal$leapDeltaThroughSeam(double x, double y, double z, Operation<class_243> original) {
		// Every vector this method constructs is passed through the fold, measured from
		// field_6476, so the leap heads toward whichever copy of the target is nearest.
		return SeamAim.foldDelta(field_6476, original.call(x, y, z));
	}
}
