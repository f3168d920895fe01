package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1309;
import net.minecraft.class_1634;
import net.minecraft.class_243;
import net.minecraft.class_3532;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The vex's body yaw toward its target. With a target, the yaw is computed from the seam-aware delta to it, so the
 * vex faces the near side of the seam; without one, the original yaw is kept.
 */
@Mixin(targets = "net/minecraft/class_1634$class_1637")
public class VexYawMixin {
    /**
     * ordinal = 1 wraps only the second method_36456 call in method_6240. The other call keeps its
     * original yaw.
     */
    @WrapOperation(method = "method_6240", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1634;method_36456(F)V", ordinal = 1))
    private void toroidal$bodyYawThroughSeam(class_1634 vex, float yRot, Operation<Void> original) {
        class_1309 target = vex.method_5968();
        if (target == null) {
            original.call(vex, yRot);
            return;
        }
        class_243 delta = SeamAim.deltaTo(vex, target.method_19538());
        double deltaX = delta.field_1352;
        double deltaZ = delta.field_1350;
        // 57.295776 is 180/π, converting the radian angle to degrees. An angle of π/2 gives a yaw
        // of -90.
        original.call(vex, -(float) class_3532.method_15349(deltaX, deltaZ) * 57.295776F);
    }
}
