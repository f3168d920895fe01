package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamRange;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1314;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_243;
import net.minecraft.class_4018;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The village stroll measures its range gate and steers toward its target
 * through the seam, using the copy nearest to the walking mob.
 */
@Mixin(class_4018.class)
public class StrollThroughVillageGoalMixin
{
    /**
     * Every seam measurement below is taken from this mob.
     */
    @Shadow
    @Final
    private class_1314 field_17944;

    /**
     * The original gate is never called, so the distance test is replaced entirely by the
     * seam-aware one with the same arguments.
     */
    @WrapOperation(method = "method_6268", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$strollGateThroughSeam (final class_2338 sectionPos, //The section centre being gated.
                                                    final class_2374 mobPos, //The wanderer's real position.
                                                    final double maxDist, //The allowed span.
                                                    final Operation<Boolean> original) //The unseamed distance gate.
    {
        return SeamRange.closerToCenterThan(field_17944, sectionPos, mobPos, maxDist);
    }

    /**
     * Swaps the built target for its copy nearest the mob before the goal walks toward it.
     */
    @ModifyExpressionValue(method = "method_6268", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_243;method_24955(Lnet/minecraft/class_2382;)Lnet/minecraft/class_243;"))
    private class_243 toroidal$strollTargetThroughSeam (final class_243 target) //The nudged centre being walked to.
    {
        return SeamSteering.nearestCopy(field_17944, target);
    }

    /**
     * Only the second read of field_17947 in method_6266 is replaced; the first read still sees
     * the stored position.
     */
    @ModifyExpressionValue(method = "method_6266", at = @At(value = "FIELD",
            target = "Lnet/minecraft/class_4018;field_17947:Lnet/minecraft/class_2338;",
            opcode = Opcodes.GETFIELD, ordinal = 1))
    private class_2338 toroidal$strollIdentityThroughSeam (final class_2338 wantedPos) //The position the wanderer is heading to.
    {
        // The stored field is left as it is; only the value read here becomes the nearest copy.
        return SeamSteering.nearestCopy(field_17944, wantedPos);
    }
}
