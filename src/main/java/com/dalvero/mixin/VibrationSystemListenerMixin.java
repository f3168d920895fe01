package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.NearestCopy;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_8514;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Two corrections on the vibration listener: the travel distance between source and receiver is the seam-aware one,
 * and the occlusion test ({@code method_51400}) is asked about the destination's nearest copy as seen from the origin.
 */
@Mixin(class_8514.class_8516.class)
public class VibrationSystemListenerMixin {
    @WrapOperation(method = "method_51399", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1022(Lnet/minecraft/class_243;)D"))
    private double toroidal$travelDistThroughSeam(class_243 origin, class_243 dest, Operation<Double> original, @Local(argsOnly = true) class_3218 level) {
        // The square root of the squared seam-aware distance replaces the plain distance that
        // method_1022 returns. The original is never called.
        return Math.sqrt(SeamRange.sqr(level, origin, dest));
    }

    /**
     * ordinal = 1 selects the second class_243 parameter, the destination. Ordinal 0 is the
     * origin. Because this runs at HEAD, the whole method sees the moved destination.
     */
    @ModifyVariable(method = "method_51400", at = @At("HEAD"), argsOnly = true, ordinal = 1)
    private static class_243 toroidal$unwrapOcclusionTarget(class_243 dest, @Local(argsOnly = true, ordinal = 0) class_243 origin, @Local(argsOnly = true) class_1937 level) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        return NearestCopy.toward(transformer, origin, dest);
    }
}
