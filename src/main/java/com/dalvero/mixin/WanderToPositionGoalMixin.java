/*
 * The wander-to-position goal reads its target through method_18065 in two methods. Each value
 * read is passed through SeamSteering.nearestCopy with the goal's owner before the goal uses it. A
 * null target is returned as null without consulting SeamSteering.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_2338;
import net.minecraft.class_3989;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Wander-to-position goal. The wander target is replaced by its nearest through-the-seam copy; a missing target
 * stays missing.
 */
@Mixin(targets = "net/minecraft/class_3989$class_3994")
public class WanderToPositionGoalMixin {
    /**
     * The goal's owner, which is passed to SeamSteering together with the target.
     */
    @Shadow
    @Final
    private class_3989 field_17759;

    /**
     * Both wrapped methods read the same accessor, so each of them sees the adjusted target rather
     * than the raw one.
     */
    @ModifyExpressionValue(method = {"method_6264", "method_6268"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3989;method_18065()Lnet/minecraft/class_2338;"))
    private @Nullable class_2338 toroidal$wanderTargetThroughSeam(@Nullable class_2338 wanderTarget) {
        // Skipping SeamSteering for null keeps the vanilla no-target path intact.
        return wanderTarget == null ? null : SeamSteering.nearestCopy(this.field_17759, wanderTarget);
    }
}
