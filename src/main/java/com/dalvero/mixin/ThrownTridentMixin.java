package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1685;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** The returning trident steers toward the nearest copy of its owner's eye. */
@Mixin(class_1685.class)
public class ThrownTridentMixin
{
    /**
     * With no ordinal, every owner-eye read in method_5773 is replaced.
     */
    @ModifyExpressionValue(method = "method_5773", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_33571()Lnet/minecraft/class_243;"))
    private class_243 toroidal$ownerEyeThroughSeam (final class_243 realEye) //Carries the owner's real eye point.
    {
        // The nearest copy is measured from the trident, so it steers across the seam when that
        // path is shorter.
        return SeamSteering.nearestCopy((class_1685)(Object)this, realEye);
    }
}
