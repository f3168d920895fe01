package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Aims the fangs at the target's nearest copy: the fang line follows the angle from the evoker to
 * the target, so the delta behind that angle is folded through the seam.
 */
@Mixin(targets = "net/minecraft/class_1564$class_1565")
public class EvokerFangsAimMixin {

    /**
     * Wraps the angle call. Its arguments arrive z first, then x, and each is folded on its own
     * axis against the target before the angle is taken.
     */
    @WrapOperation(method = "method_7148", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3532;method_15349(DD)D"))
    private double toroidal$fangAngleThroughSeam(double deltaZ, double deltaX, Operation<Double> original,
                                                 @Local class_1309 target) {
        return original.call(SeamAim.foldZ(target, deltaZ), SeamAim.foldX(target, deltaX));
    }
}
