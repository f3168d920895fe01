/*
 * Rewrites a carriage contraption entity's previous position as the copy nearest its current
 * position, so that both positions lie in the same frame when they are compared.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Return the previous position as the copy nearest the entity's current position.
 */
@Mixin(targets = "com/simibubi/create/content/trains/entity/CarriageContraptionEntity", remap = false)
public abstract class CarriagePrevPositionMixin {

    @ModifyReturnValue(method = "getPrevPositionVec", at = @At("RETURN"))
    private class_243 toroidal$prevPositionInCurrentFrame(class_243 original) {
        // The cast goes through Object because the mixin class is not an entity subtype at compile
        // time.
        class_1297 entity = (class_1297) (Object) this;
        return CreateSeamFold.nearestCopy(entity.method_37908(), entity.method_19538(), original);
    }
}
