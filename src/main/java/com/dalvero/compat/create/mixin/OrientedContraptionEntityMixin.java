package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * When an oriented contraption is coupled to a cart, {@code updateOrientation} compares the coupled
 * cart's position with its own. Across a seam the raw coupled position lies in the wrong copy, so it
 * is folded into the leading position's frame; away from the seam this is the identity.
 */
@Mixin(targets = "com/simibubi/create/content/contraptions/OrientedContraptionEntity", remap = false)
public class OrientedContraptionEntityMixin {

    /**
     * Ordinal 1 picks the second method_19538 call in updateOrientation. positionVec is captured
     * by its local name, so renaming that local in the target stops the capture.
     */
    @ModifyExpressionValue(
        method = "updateOrientation",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1688;method_19538()Lnet/minecraft/class_243;",
            ordinal = 1))
    private class_243 toroidal$coupledCartInTheLeadingFrame(class_243 coupledVec,
                                                            @Local(name = "positionVec") class_243 positionVec) {
        // The cast through Object is needed because this mixin class does not extend class_1297.
        // Only the entity's level is used.
        class_1297 self = (class_1297) (Object) this;
        return CreateSeamFold.nearestCopy(self.method_37908(), positionVec, coupledVec);
    }
}
