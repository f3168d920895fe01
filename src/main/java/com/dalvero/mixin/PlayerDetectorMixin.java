/*
 * Lets trial spawner player detection see across the seam. Each block-distance test in this
 * interface's methods is replaced by SeamRange.closerThan, measured in the detected player's
 * world. The sight-line method receives the player point swapped for NearestCopy.toward from the
 * start point.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.NearestCopy;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_8962;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The players in range of a trial spawner: measured across the seam, in both
 * the range test and the line-of-sight cast.
 */
@Mixin(class_8962.class)
public interface PlayerDetectorMixin {

    /**
     * The wildcard method match must find at least two such calls, or applying the mixin fails.
     * The original comparison is never called; SeamRange alone decides.
     */
    @WrapOperation(method = "*", require = 2,
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_19771(Lnet/minecraft/class_2382;D)Z"))
    private static boolean toroidal$detectionRangeThroughSeam(class_2338 playerPos, class_2382 spawnerPos,
                                                              double range, Operation<Boolean> original,
                                                              @Local(argsOnly = true) class_1657 detected) {
        // The world comes from the detected-player argument of the enclosing method, not from the
        // spawner.
        return SeamRange.closerThan(detected.method_37908(), playerPos, spawnerPos, range);
    }

    @WrapMethod(method = "method_58696")
    private static boolean toroidal$sightLineThroughSeam(class_1937 level, class_243 start, class_243 player,
                                                         Operation<Boolean> original) {
        // The result is passed to NearestCopy.toward without a null check here, so unwrapped
        // worlds go through the same call.
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        return original.call(level, start, NearestCopy.toward(transformer, start, player));
    }
}
