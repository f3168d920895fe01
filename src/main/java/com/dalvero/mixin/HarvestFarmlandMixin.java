/*
 * Replaces the farmland center-distance test in this behavior's tick with
 * SeamRange.closerToCenterThan, using the villager as reference. Farmland on the far side of the
 * seam can then pass the reach check.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_4217;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The villager's reach test to the farmland is measured through the seam, so a plot
 * on the far side still counts as within reach.
 */
@Mixin(class_4217.class)
public class HarvestFarmlandMixin {

    @WrapOperation(method = "method_19565(Lnet/minecraft/class_3218;Lnet/minecraft/class_1646;J)V",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$farmlandReachThroughSeam(class_2338 farmlandPos,
                                                      class_2374 villagerPosition, double reach,
                                                      Operation<Boolean> original,
                                                      @Local(argsOnly = true) class_1646 villager) {
        // The wrapped original is not invoked. The farmland position, the villager's position and
        // the reach are all passed straight to the seam-aware test.
        return SeamRange.closerToCenterThan(villager, farmlandPos, villagerPosition, reach);
    }
}
