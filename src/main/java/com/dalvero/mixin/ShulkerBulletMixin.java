/*
 * Redirects a shulker bullet's homing onto the nearest copy of its target: the target X and Z read
 * while choosing a direction are swapped, per axis, for the nearest copy's coordinates, and the
 * target block position read during the tick is swapped for its nearest copy.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1297;
import net.minecraft.class_1678;
import net.minecraft.class_2338;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Homing shulker bullets steer toward the nearest copy of their target across
 * the seam.
 */
@Mixin(class_1678.class)
public class ShulkerBulletMixin {
	@WrapOperation(
		method = "method_7486",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23317()D")
	)
	private double toroidal$homeOnTargetX(class_1297 target, Operation<Double> original) {
		// Feeds the vanilla X to SeamAim with the X axis, which gives the coordinate of the copy
		// nearest this bullet; Y reads are not wrapped.
		return SeamAim.nearestCoord(
			(class_1678) (Object) this, target, class_2350.class_2351.field_11048, original.call(target));
	}

	@WrapOperation(
		method = "method_7486",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23321()D")
	)
	private double toroidal$homeOnTargetZ(class_1297 target, Operation<Double> original) {
		return SeamAim.nearestCoord(
			(class_1678) (Object) this, target, class_2350.class_2351.field_11051, original.call(target));
	}

	/**
	 * Use the nearest copy of the target's block position.
	 */
	@ModifyExpressionValue(
		method = "method_5773",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_24515()Lnet/minecraft/class_2338;")
	)
	private class_2338 toroidal$targetBlockThroughSeam(class_2338 targetBlock) {
		// Replaces the block position the tick reads with the copy nearest this bullet.
		return SeamSteering.nearestCopy((class_1678) (Object) this, targetBlock);
	}
}
