/*
 * Changes where the playsound command thinks each listener stands in a wrapped world. The calls
 * that read a player's X and Z inside method_13504 are wrapped to return the X and Z of the
 * player's copy nearest the sound position. The world comes from the command source; without a
 * transformer the player's real coordinates are returned. Y is not wrapped, so it stays the
 * player's own.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_3091;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * {@code /playsound}: each listener's X and Z are taken from the copy of the
 * listener nearest the sound's position.
 */
@Mixin(class_3091.class)
public class PlaySoundCommandMixin
{
    /**
     * The transformer is looked up afresh on each read.
     */
    @WrapOperation(method = "method_13504", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_23317()D"))
    private static double toroidal$listenerXNearestTheSound(class_3222 player, Operation<Double> original, @Local(argsOnly = true) class_2168 source, @Local(argsOnly = true) class_243 pos)
    {
        // Both hooks call nearestCopy with the same pos and player position, so the X and Z they
        // return belong to the same copy.
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(source.method_9225());
        return transformer == null ? original.call(player) : transformer.nearestCopy(pos, player.method_19538()).field_1352;
    }

    @WrapOperation(method = "method_13504", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_23321()D"))
    private static double toroidal$listenerZNearestTheSound(class_3222 player, Operation<Double> original, @Local(argsOnly = true) class_2168 source, @Local(argsOnly = true) class_243 pos)
    {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(source.method_9225());
        return transformer == null ? original.call(player) : transformer.nearestCopy(pos, player.method_19538()).field_1350;
    }
}
