/*
 * Wraps the call in method_60770 that builds the portal transition from an approximate exit
 * position. When both levels carry a wrapped transformer, that position is recomputed by
 * DimensionMapping from the entity's exact position. Otherwise the call runs unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.DimensionMapping;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2423;
import net.minecraft.class_2784;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_5454;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * When both the source and the destination level are wrapped, the approximate exit
 * position is the entity's position mapped between the two folds with the dimensions'
 * coordinate scale, instead of vanilla's raw computation.
 */
@Mixin(class_2423.class)
public class NetherPortalBlockMixin {
    @WrapOperation(method = "method_60770",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2423;method_60773(Lnet/minecraft/class_3218;"
                            + "Lnet/minecraft/class_1297;Lnet/minecraft/class_2338;Lnet/minecraft/class_2338;"
                            + "ZLnet/minecraft/class_2784;)Lnet/minecraft/class_5454;"))
    private class_5454 toroidal$wrappedExitPosition(
            class_2423 self, class_3218 newLevel, class_1297 entity, class_2338 portalEntryPos,
            class_2338 approximateExitPos, boolean toNether, class_2784 worldBorder,
            Operation<class_5454> original) {
        // Either lookup may return null. The source is the level the entity is currently in.
        WorldFold destination = WorldLoopAttachments.wrappedTransformerOf(newLevel);
        WorldFold source = WorldLoopAttachments.wrappedTransformerOf(entity.method_37908());
        // If either side is unwrapped, vanilla's approximate position is kept, even when the other
        // side is wrapped.
        if (destination == null || source == null) {
            return original.call(self, newLevel, entity, portalEntryPos, approximateExitPos, toNether, worldBorder);
        }
        // Derives the scale from the dimension types of both levels, with the entity's level
        // first. DimensionMapping receives it together with both folds.
        double declaredScale = class_2874.method_31109(
                entity.method_37908().method_8597(), newLevel.method_8597());
        // method_49638 turns the mapped vector into a block position.
        class_2338 mapped = class_2338.method_49638(DimensionMapping.map(
                source, destination, entity.method_19538(), declaredScale));
        // Only approximateExitPos is replaced. Every other argument passes through as received.
        return original.call(self, newLevel, entity, portalEntryPos, mapped, toNether, worldBorder);
    }
}
