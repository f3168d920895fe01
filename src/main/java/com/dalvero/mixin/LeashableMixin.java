package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_9817;

import org.spongepowered.asm.mixin.Mixin;

/**
 * The elastic pull squares raw deltas out to the holder. When the holder's nearest copy lies across the seam, pull toward
 * that copy instead; otherwise the vanilla pull runs unchanged.
 */
@Mixin(class_9817.class)
public interface LeashableMixin {
	@WrapMethod(method = "method_61162")
	private void toroidal$elasticPullThroughSeam(class_1297 leashHolder, float leashDistance, Operation<Void> original) {
		class_1297 leashed = (class_1297) (Object) this;
		class_243 holder = SeamSteering.nearestCopy(leashed, leashHolder.method_19538());
		// Exact equality on x and z means the nearest copy is the holder itself, so nothing
		// crosses the seam and the vanilla pull runs.
		if (holder.field_1352 == leashHolder.method_23317() && holder.field_1350 == leashHolder.method_23321()) {
			original.call(leashHolder, leashDistance);
			return;
		}
		// Each delta is divided by the leash distance, and y always comes from the holder itself,
		// never from the copy.
		double dx = (holder.field_1352 - leashed.method_23317()) / leashDistance;
		double dy = (leashHolder.method_23318() - leashed.method_23318()) / leashDistance;
		double dz = (holder.field_1350 - leashed.method_23321()) / leashDistance;
		// Each component is squared, scaled by 0.4 and keeps its sign. For example, dx = 0.5 adds
		// 0.1 to velocity, and dx = -0.5 adds -0.1.
		leashed.method_18799(leashed.method_18798().method_1031(
		    Math.copySign(dx * dx * 0.4, dx), Math.copySign(dy * dy * 0.4, dy), Math.copySign(dz * dz * 0.4, dz)));
	}
}
