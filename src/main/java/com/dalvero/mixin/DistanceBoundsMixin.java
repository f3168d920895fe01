/*
 * Wraps the bounding-box check in two classes' methods. Before the check, the measured point is
 * replaced with the copy that the level's transformer finds nearest to the reference point, so a
 * point just across the seam can still count as inside the bounds.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2025;
import net.minecraft.class_2108;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_9421;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Folds the distance-bounds check across the seam.
 */
@Mixin({class_2108.class_2110.class, class_9421.class_9422.class})
public class DistanceBoundsMixin {

    /**
     * The measured point is replaced by its copy nearest to the reference point before the bounds
     * check runs.
     */
    @WrapOperation(method = {"method_58360", "method_9086"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2025;method_8859(DDDDDD)Z"))
    private boolean toroidal$boundThroughSeam(class_2025 boundingBox, double refX, double refY, double refZ,
            double x, double y, double z, Operation<Boolean> original, @Local(argsOnly = true) class_3218 level) {
        // transformerOf is used rather than wrappedTransformerOf, and its result is not
        // null-checked, so this folding runs for every level. For example, with a fold repeating
        // every 1000 blocks in x, a reference at x=995 and a point at x=5 would be checked as
        // x=1005.
        class_243 folded = WorldLoopAttachments.transformerOf(level).nearestCopy(new class_243(refX, refY, refZ),
                new class_243(x, y, z));
        // Only the measured point changes; the reference coordinates reach the original check
        // unchanged.
        return original.call(boundingBox, refX, refY, refZ, folded.field_1352, folded.field_1351,
                folded.field_1350);
    }
}
