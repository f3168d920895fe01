/*
 * Makes the hook's pull and its reeled-in loot throw aim at the nearest copy of the entity
 * concerned. In method_6954, every X and Z read on the pulled entity goes through
 * SeamAim.nearestCoord relative to the hook. In method_6957, only the first X read and the first Z
 * read on the player are changed that way. Each wrapper still makes the original read and passes
 * its value in as the coordinate to adjust. Y reads are never touched.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1297;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1536.class)
public class FishingHookMixin {

    /** Pull: the position read is that of the nearest copy of the entity. */
    @WrapOperation(method = "method_6954",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23317()D"))
    private double toroidal$pullTowardsOwnerX(class_1297 target, Operation<Double> original) {
        // With no ordinal, every X read on that type inside method_6954 is routed through
        // nearestCoord.
        return SeamAim.nearestCoord((class_1536) (Object) this, target,
                class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(method = "method_6954",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23321()D"))
    private double toroidal$pullTowardsOwnerZ(class_1297 target, Operation<Double> original) {
        // Matches the X hook with the Z axis, so the pull uses one consistent copy in the
        // horizontal plane.
        return SeamAim.nearestCoord((class_1536) (Object) this, target,
                class_2350.class_2351.field_11051, original.call(target));
    }

    /** Reeled-in loot is thrown towards the nearest copy of the angler. */
    @WrapOperation(method = "method_6957",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_23317()D", ordinal = 0))
    private double toroidal$throwLootTowardsOwnerX(class_1657 target, Operation<Double> original) {
        // Ordinal 0 changes only the first X read on the player in method_6957, and later reads
        // return the raw value.
        return SeamAim.nearestCoord((class_1536) (Object) this, target,
                class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(method = "method_6957",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1657;method_23321()D", ordinal = 0))
    private double toroidal$throwLootTowardsOwnerZ(class_1657 target, Operation<Double> original) {
        // Also ordinal 0, so only the first Z read on the player is folded, pairing with the X
        // hook.
        return SeamAim.nearestCoord((class_1536) (Object) this, target,
                class_2350.class_2351.field_11051, original.call(target));
    }
}
