package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1657;
import net.minecraft.class_2625;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The facing angle between sign and player is computed with {@code atan2};
 * fold both deltas through the seam first, per axis.
 */
@Mixin(class_2625.class)
public class SignFacingMixin {
	@WrapOperation(
		method = "method_49834",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3532;method_15349(DD)D")
	)
	private double toroidal$facingAngleThroughSeam(
		double deltaZ, double deltaX, Operation<Double> original, @Local(argsOnly = true) class_1657 player
	) {
		// method_15349 takes (z, x) in that order, so the folded Z must go first. Swapping them
		// would give the wrong facing angle.
		return original.call(SeamAim.foldZ(player, deltaZ), SeamAim.foldX(player, deltaX));
	}
}
