package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1481;
import net.minecraft.class_2338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Turtle's move control. The home position it reads is replaced by the nearest through-the-seam copy, so the
 * unchanged steering runs on that copy.
 */
@Mixin(targets = "net/minecraft/class_1481$class_1486")
public class TurtleMoveControlMixin {
    @WrapOperation(method = "method_6700", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1481;method_6693()Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$homeThroughSeam(class_1481 turtle, Operation<class_2338> original) {
        // The original getter still runs and only its result is replaced. The home position stored
        // on the turtle is never changed.
        return SeamSteering.nearestCopy(turtle, original.call(turtle));
    }
}
