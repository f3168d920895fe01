/*
 * Lets a phantom's sweep attack touch a player across the seam. Inside the goal's tick, the
 * box-intersection call is wrapped. Before the original test runs, the player's box is replaced by
 * FoldedBoxQuery.toward, using the phantom's transformer and position. The phantom's own touch box
 * is passed through unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.fold.FoldedBoxQuery;

import net.minecraft.class_1593;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Phantom: the attack's touch test is blind to seams; fold the target's box
 * toward the phantom before testing.
 */
@Mixin(targets = "net.minecraft.class_1593$class_1602")
public class PhantomSweepAttackGoalMixin {

    /**
     * The outer phantom of this inner goal class, matched under either of its two field names.
     */
    @Shadow(aliases = {"this$0", "field_7333"}) @Final private class_1593 phantom;

    @WrapOperation(method = "method_6268",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_238;method_994(Lnet/minecraft/class_238;)Z"))
    private boolean toroidal$touchThroughSeam(class_238 touchBox, class_238 playerBox,
                                              Operation<Boolean> original) {
        // The result is passed to FoldedBoxQuery.toward without a null branch here, so unwrapped
        // worlds go through the same call.
        WorldFold transformer = ((TransformerSource) this.phantom).toroidal$wrappedTransformer();
        return original.call(touchBox,
                FoldedBoxQuery.toward(transformer, this.phantom.method_19538(), playerBox));
    }
}
