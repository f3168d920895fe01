/*
 * Keeps the thrown entity heading for the nearest copy of its target. When a target block is
 * given, it is swapped for its copy nearest the entity before the original method stores it. At
 * the start of each tick, the stored steering X and Z are folded again towards the entity's
 * current position, so the target keeps pace after the entity crosses the seam. The two shadowed
 * fields are the only state, and the tick hook rewrites them.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.NearestCopy;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1672;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The thrown eye is signalled towards the nearest copy of its target, and its steering target is
 * re-folded towards the eye every tick.
 */
@Mixin(class_1672.class)
public class EyeOfEnderMixin {

    /**
     * Steering target X; the tick hook reads it and writes it back.
     */
    @Shadow private double field_7619;
    /**
     * Steering target Z, handled the same way as the X field.
     */
    @Shadow private double field_7617;

    @WrapMethod(method = "method_7478")
    private void toroidal$signalThroughSeam(class_2338 target, Operation<Void> original) {
        // The target is replaced before the original call, so the original only ever stores the
        // nearest copy.
        original.call(SeamSteering.nearestCopy((class_1672) (Object) this, target));
    }

    /**
     * At HEAD, so the rest of the tick steers with the already folded X and Z.
     */
    @Inject(method = "method_5773()V", at = @At("HEAD"))
    private void toroidal$steerThroughSeam(CallbackInfo ci) {
        class_1672 self = (class_1672) (Object) this;
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(self.method_37908());
        // The entity's own Y fills the missing axis of the stored target, and only X and Z are
        // written back.
        class_243 nearest = NearestCopy.toward(transformer, self.method_19538(),
                new class_243(field_7619, self.method_23318(), field_7617));
        field_7619 = nearest.field_1352;
        field_7617 = nearest.field_1350;
    }
}
