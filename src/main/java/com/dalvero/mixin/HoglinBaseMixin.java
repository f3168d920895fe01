/*
 * Rewrites the x and z arguments of the vector built in method_26951, folding each through SeamAim
 * relative to the first entity argument. The middle argument passes through as computed.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1309;
import net.minecraft.class_5137;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * The horizontal components of the toss direction are folded through the seam,
 * relative to the first entity argument.
 */
@Mixin(class_5137.class)
public interface HoglinBaseMixin {

    /**
     * Index 0 is the first double of the three-argument constructor. Ordinal 0 picks the first of
     * the two class_1309 parameters as the fold reference.
     */
    @ModifyArg(method = "method_26951(Lnet/minecraft/class_1309;Lnet/minecraft/class_1309;)V",
               at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;<init>(DDD)V"), index = 0)
    private static double toroidal$tossDirectionX(double dx, @Local(argsOnly = true, ordinal = 0) class_1309 body) {
        return SeamAim.foldX(body, dx);
    }

    /**
     * Index 2 selects the third double. Index 1 is not modified.
     */
    @ModifyArg(method = "method_26951(Lnet/minecraft/class_1309;Lnet/minecraft/class_1309;)V",
               at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;<init>(DDD)V"), index = 2)
    private static double toroidal$tossDirectionZ(double dz, @Local(argsOnly = true, ordinal = 0) class_1309 body) {
        return SeamAim.foldZ(body, dz);
    }
}
