/*
 * The pounce goal keeps the fox it belongs to in a unique field, set at the end of its
 * constructor. In method_6269, every vector built from three doubles goes through
 * SeamAim.foldDelta with that fox, so the leap points through the seam. The constructor hook must
 * run before method_6269, which holds because the field is set during construction.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_243;
import net.minecraft.class_4019;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The pounce's leap is built from a {@code class_243} delta to the target, which is folded through
 * the seam.
 */
@Mixin(targets = "net/minecraft/class_4019$class_4033")
public class FoxPounceGoalMixin {

    /**
     * The goal's fox, taken from its constructor argument, and the reference foldDelta folds
     * against.
     */
    @Unique private class_4019 toroidal$fox;

    /**
     * At TAIL, so the field is set once the original constructor has finished.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_4019;)V", at = @At("TAIL"))
    private void toroidal$captureFox(class_4019 fox, CallbackInfo ci) {
        this.toroidal$fox = fox;
    }

    /**
     * With no ordinal, every three-double vector built in method_6269 is folded, not only the
     * first one.
     */
    @WrapOperation(method = "method_6269",
            at = @At(value = "NEW", target = "(DDD)Lnet/minecraft/class_243;"))
    private class_243 toroidal$pounceDeltaThroughSeam(double x, double y, double z, Operation<class_243> original) {
        return SeamAim.foldDelta(this.toroidal$fox, original.call(x, y, z));
    }
}
