/*
 * Wraps a six-double bounds test in the target's method_9014 so the tested point is replaced by
 * its copy nearest the given centre, using the transformer of the player's level. The centre
 * coordinates pass through as they are; only the last three arguments change.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2025;
import net.minecraft.class_2085;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Checks the bounds against the copy of the measured position nearest the reference point.
 */
@Mixin(class_2085.class_2087.class)
public class LevitationBoundsMixin {

    @WrapOperation(
        method = "method_9014",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2025;method_8859(DDDDDD)Z")
    )
    private boolean toroidal$boundThroughSeam(
        class_2025 bounds,
        double centerX, double centerY, double centerZ,
        double x, double y, double z,
        Operation<Boolean> original,
        @Local(argsOnly = true) class_3222 player
    ) {
        // The centre is the reference point for nearestCopy, and the measured point is the
        // position whose copies are compared. There is no isWrapped check here, so the call is
        // made for every level.
        var folded = WorldLoopAttachments.transformerOf(player.method_37908())
            .nearestCopy(new class_243(centerX, centerY, centerZ), new class_243(x, y, z));
        return original.call(bounds, centerX, centerY, centerZ, folded.field_1352, folded.field_1351, folded.field_1350);
    }
}
