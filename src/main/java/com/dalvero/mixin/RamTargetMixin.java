/*
 * Two ModifyArg hooks rewrite the x and z arguments of the three-double vector constructor in the
 * goat ram method, handing each one with the goat body to SeamAim for its axis; the y argument at
 * index 1 keeps the value vanilla computed.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_6053;
import net.minecraft.class_6338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Goat ramming: the launch direction's horizontal components are folded so the ram runs
 * across the seam toward the nearest copy of the target.
 */
@Mixin(class_6338.class)
public class RamTargetMixin {

    /**
     * Index 0 selects the constructor's x argument; with no ordinal given, every matching
     * constructor call in the method is rewritten, not only the first.
     */
    @ModifyArg(
            method = "method_36280(Lnet/minecraft/class_3218;Lnet/minecraft/class_6053;J)V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_243;<init>(DDD)V"),
            index = 0)
    private double toroidal$ramDirectionX(double deltaX, @Local(argsOnly = true) class_6053 body) {
        return SeamAim.foldX(body, deltaX);
    }

    /**
     * Index 2 is z; y is left alone because only the horizontal axes wrap.
     */
    @ModifyArg(
            method = "method_36280(Lnet/minecraft/class_3218;Lnet/minecraft/class_6053;J)V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_243;<init>(DDD)V"),
            index = 2)
    private double toroidal$ramDirectionZ(double deltaZ, @Local(argsOnly = true) class_6053 body) {
        return SeamAim.foldZ(body, deltaZ);
    }
}
