/*
 * Makes a phantom steer toward whichever copy of its move target lies nearest across the seam. The
 * constructor hook stores the owning phantom. Each read of the phantom's move-target field inside
 * the steering method is then swapped for the copy that SeamSteering.nearestCopy returns for that
 * phantom.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1308;
import net.minecraft.class_1593;
import net.minecraft.class_243;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Phantom: aim at the nearest copy of the move target.
 */
@Mixin(targets = "net.minecraft.class_1593$class_1600")
public class PhantomMoveControlMixin {

    /**
     * Filled at the end of construction, so it is always set before the steering method can run on
     * this object.
     */
    @Unique private class_1593 toroidal$phantom;

    /**
     * Only the phantom argument is kept; the second constructor argument is not needed for the
     * rewrite.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_1593;Lnet/minecraft/class_1308;)V", at = @At("TAIL"))
    private void toroidal$capturePhantom(class_1593 phantom, class_1308 owner, CallbackInfo ci) {
        this.toroidal$phantom = phantom;
    }

    @ModifyExpressionValue(method = "method_6240",
            at = @At(value = "FIELD", target = "Lnet/minecraft/class_1593;field_7314:Lnet/minecraft/class_243;",
                    opcode = Opcodes.GETFIELD))
    private class_243 toroidal$moveTargetThroughSeam(class_243 target) {
        // The steering code then computes its heading from this copy in place of the stored
        // target.
        return SeamSteering.nearestCopy(this.toroidal$phantom, target);
    }
}
