/*
 * Judges whether a phantom has reached its move target by measuring against the target copy
 * nearest the phantom across the seam. The constructor hook stores the phantom. Each read of its
 * move-target field inside method_7104 is then replaced by the copy from SeamSteering.nearestCopy,
 * the same rule the steering side uses.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1593;
import net.minecraft.class_243;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Phantom: judge arrival against the nearest copy of the move target.
 */
@Mixin(targets = "net.minecraft.class_1593$class_1601")
public class PhantomMoveTargetGoalMixin {

    /**
     * Set at the constructor's tail, before method_7104 can be called on this goal.
     */
    @Unique private class_1593 toroidal$phantom;

    @Inject(method = "<init>(Lnet/minecraft/class_1593;)V", at = @At("TAIL"))
    private void toroidal$capturePhantom(class_1593 phantom, CallbackInfo ci) {
        this.toroidal$phantom = phantom;
    }

    @ModifyExpressionValue(method = "method_7104",
            at = @At(value = "FIELD", target = "Lnet/minecraft/class_1593;field_7314:Lnet/minecraft/class_243;",
                    opcode = Opcodes.GETFIELD))
    private class_243 toroidal$arrivalPointThroughSeam(class_243 target) {
        // The arrival test and the steering use the same nearestCopy call, so they agree on which
        // copy the phantom is heading for.
        return SeamSteering.nearestCopy(this.toroidal$phantom, target);
    }
}
