package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.content.contraptions.glue.SuperGlueEntity;
import com.dalvero.compat.create.CreateSchematicFold;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A glue entity's bounding box may straddle the seam. Its two containment paths are folded:
 * {@code contains} moves the tested block centre next to the glue box, and {@code collectCropped}
 * intersects the scan box with the glue box re-expressed in the scan's frame (see
 * {@link CreateSchematicFold#glueInScanFrame}).
 */
@Mixin(value = SuperGlueEntity.class, remap = false)
public class SuperGlueEntityMixin {

    // contains: fold the block centre into the frame of this glue's bounding box.
    @ModifyExpressionValue(
        method = "contains",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_243;method_24953(Lnet/minecraft/class_2382;)Lnet/minecraft/class_243;"))
    private class_243 toroidal$foldBlockIntoTheBondFrame(class_243 blockCenter) {
        // The glue's current bounding box is the fold target. Only the block centre moves and the
        // box is never shifted.
        var glue = (class_1297) (Object) this;
        return CreateSeamFold.foldPointToBox(glue.method_37908(), glue.method_5829(), blockCenter);
    }

    // collectCropped: crop against the glue box moved into the scan box's frame.
    @WrapOperation(
        method = "collectCropped",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_238;method_999(Lnet/minecraft/class_238;)Lnet/minecraft/class_238;"))
    private static class_238 toroidal$cropGlueInScanFrame(
        class_238 scanBox, class_238 glueBox,
        Operation<class_238> original,
        @Local(argsOnly = true) class_1937 level) {
        // The scan box stays the receiver and only the glue box is moved, so the intersection
        // comes back in the scan's frame. level is collectCropped's own argument.
        return original.call(scanBox, CreateSchematicFold.glueInScanFrame(level, scanBox, glueBox));
    }
}
