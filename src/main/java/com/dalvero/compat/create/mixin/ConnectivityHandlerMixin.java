/*
 * Patches Create's multiblock formation so that its scans work across the seam. In
 * tryToFormNewMultiOfWidth, the controller position is moved to the copy nearest the scanning
 * block entity. In formMulti, the visited set is swapped for one keyed by canonical positions, and
 * each frontier step is folded toward the minimum corner of the current bounds. Together these let
 * a walk recognise a block it has already visited under a different copy.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.api.connectivity.ConnectivityHandler;
import com.dalvero.compat.create.CanonicalPositionKeys;
import com.dalvero.compat.create.CreateSeamFold;

import java.util.Set;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Makes multiblock formation scans work across the seam.
 */
@Mixin(value = ConnectivityHandler.class, remap = false)
public class ConnectivityHandlerMixin {

    /**
     * Fold the controller position onto the copy nearest the scanning block entity.
     */
    @ModifyExpressionValue(method = "tryToFormNewMultiOfWidth",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2586;method_11016()Lnet/minecraft/class_2338;",
                    ordinal = 1))
    private static class_2338 toroidal$foldControllerIntoScanFrame(class_2338 conPos,
                                                                 @Local(argsOnly = true) class_2586 be) {
        // ordinal = 1 selects the second getBlockPos call in the method. Its result is replaced by
        // the copy nearest the scanning block entity's own position.
        return CreateSeamFold.nearestCopy(be.method_10997(), be.method_11016(), conPos);
    }

    /**
     * Replace the walk's visited set with one keyed by canonical positions.
     */
    @ModifyVariable(method = "formMulti(Lnet/minecraft/class_2591;Lnet/minecraft/class_1922;Lcom/simibubi/create/api/connectivity/ConnectivityHandler$SearchCache;Ljava/util/List;)V",
            at = @At("STORE"), ordinal = 0)
    private static Set<class_2338> toroidal$canonicalWalkVisited(Set<class_2338> raw,
                                                               @Local(argsOnly = true) class_1922 level) {
        // The set the method builds is discarded and replaced at its first Set store (ordinal 0).
        // Membership tests in the walk then use canonical keys.
        return CanonicalPositionKeys.set(level);
    }

    /**
     * Fold each frontier step onto the copy nearest the current bounds' minimum corner, once the bounds are set.
     */
    @ModifyExpressionValue(method = "formMulti(Lnet/minecraft/class_2591;Lnet/minecraft/class_1922;Lcom/simibubi/create/api/connectivity/ConnectivityHandler$SearchCache;Ljava/util/List;)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_10093(Lnet/minecraft/class_2350;)Lnet/minecraft/class_2338;"))
    private static class_2338 toroidal$foldFrontierStepIntoBoundFrame(class_2338 next,
                                                                    @Local(argsOnly = true) class_1922 level,
                                                                    @Local(ordinal = 0) int minX,
                                                                    @Local(ordinal = 2) int minZ) {
        // Integer.MIN_VALUE in minX or minZ means the bounds are not set yet. In that case, or
        // when the reader is not a Level, the step is left unchanged.
        if (minX == Integer.MIN_VALUE || minZ == Integer.MIN_VALUE || !(level instanceof class_1937 bound)) return next;
        // The reference corner takes next's own Y, so only X and Z drive the fold. For example,
        // minX 10, minZ -4 and next at y 64 give the reference (10, 64, -4).
        return CreateSeamFold.nearestCopy(bound, new class_2338(minX, next.method_10264(), minZ), next);
    }

}
