/*
 * The crop reach test in a villager's bonemeal behaviour is answered by
 * SeamRange.closerToCenterThan. The villager argument of the wrapped method is passed along with
 * the crop position, body position and distance, so a crop across the seam can count as in reach.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1646;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_4982;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A villager's bonemeal behaviour. The crop reach test uses the seam-aware distance from the villager's body.
 */
@Mixin(class_4982.class)
public class UseBonemealMixin {
    /**
     * The full descriptor picks the method_26332 that takes a level, a villager and a long.
     */
    @WrapOperation(method = "method_26332(Lnet/minecraft/class_3218;Lnet/minecraft/class_1646;J)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$cropReachThroughSeam(class_2338 cropPos, class_2374 bodyPosition, double distance, Operation<Boolean> original, @Local(argsOnly = true) class_1646 body) {
        // body is the villager argument captured through @Local. bodyPosition is still forwarded,
        // so SeamRange receives both the entity and the point the vanilla call measured from.
        return SeamRange.closerToCenterThan(body, cropPos, bodyPosition, distance);
    }
}
