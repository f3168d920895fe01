package com.dalvero.mixin;

import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_243;
import net.minecraft.class_8949;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// The inner-ring target is replaced by its copy nearest to the breeze
@Mixin(class_8949.class)
public class BreezeMixin {

    /**
     * Replaced at HEAD, so every use of the target in the method sees the copy nearest the breeze.
     */
    @ModifyVariable(method = "method_55013", at = @At("HEAD"), argsOnly = true)
    private class_243 toroidal$innerRingTargetThroughSeam(class_243 target) {
        return SeamSteering.nearestCopy((class_8949) (Object) this, target);
    }
}
