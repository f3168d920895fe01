package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_4220;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** The tether measures its distance to the anchor through the seam. */
@Mixin(class_4220.class)
public class StrollToPoiListMixin
{
    /**
     * The "*" selector matches the gate in any method; require = 1 fails at load if none matches.
     * The handler is static, so it matches a static target method.
     */
    @WrapOperation(method = "*", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"),
                   require = 1)
    private static boolean toroidal$anchorTetherThroughSeam (final class_2338 anchor, //The anchor being measured.
                                                             final class_2374 citizenPos, //The villager's real position.
                                                             final double maxDist, //The allowed span.
                                                             final Operation<Boolean> original, //The unseamed distance gate.
                                                             @Local(argsOnly = true) final class_1646 citizen) //Carries the walking villager.
    {
        // The original gate is never called; the seam-aware test takes its arguments unchanged.
        return SeamRange.closerToCenterThan(citizen, anchor, citizenPos, maxDist);
    }
}
