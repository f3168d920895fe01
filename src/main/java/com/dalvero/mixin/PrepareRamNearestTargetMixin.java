/*
 * Carries ram preparation across the seam. In method_36262, the sort of candidate ram start
 * positions uses a comparator from FoldedOrder.around, centred on the rammer's block position. In
 * method_36271, the start returned by method_36273 is folded with the world's transformer. Before
 * the edge computation (method_36266) runs, its start argument is replaced using
 * NearestCopy.toward with the target, while the target itself is left as is.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.FoldedOrder;
import com.dalvero.engine.fold.NearestCopy;

import java.util.Comparator;

import net.minecraft.class_1314;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_6336;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Ram preparation: order, fold and aim ram start positions across the seam. */
@Mixin(class_6336.class)
public class PrepareRamNearestTargetMixin {

    /**
     * Index 0 is the comparator passed to sorted. The rammer is taken from the method's own
     * arguments.
     */
    @ModifyArg(method = "method_36262",
            at = @At(value = "INVOKE", target = "Ljava/util/stream/Stream;sorted(Ljava/util/Comparator;)Ljava/util/stream/Stream;"),
            index = 0)
    private Comparator<class_2338> toroidal$ramStartOrderThroughSeam(Comparator<class_2338> distance,
            @Local(argsOnly = true) class_1314 owner) {
        WorldFold transformer =
                ((TransformerSource) owner).toroidal$wrappedTransformer();
        // In an unwrapped world, the original distance comparator is returned unchanged.
        return transformer == null
                ? distance
                : FoldedOrder.around(distance, transformer, owner.method_24515());
    }

    @ModifyExpressionValue(method = "method_36271(Lnet/minecraft/class_3218;Lnet/minecraft/class_1314;J)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_6336$class_6337;method_36273()Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$ramStartThroughSeam(class_2338 start, @Local(argsOnly = true) class_1314 owner) {
        // Uses transformerOf, not wrappedTransformerOf, so this fold runs through whatever
        // transformer the world has, without a null branch.
        return WorldLoopAttachments.transformerOf(owner.method_37908()).fold(start);
    }

    @WrapOperation(method = "method_36271(Lnet/minecraft/class_3218;Lnet/minecraft/class_1314;J)V",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_6336;method_36266(Lnet/minecraft/class_2338;Lnet/minecraft/class_2338;)Lnet/minecraft/class_243;"))
    private class_243 toroidal$ramEdgeThroughSeam(class_6336<?> self, class_2338 start, class_2338 target,
            Operation<class_243> original, @Local(argsOnly = true) class_1314 owner) {
        // The result is passed to NearestCopy.toward without a null check, unlike the sort hook
        // above.
        WorldFold transformer = ((TransformerSource) owner).toroidal$wrappedTransformer();
        // Only the start argument is moved; the target argument is passed through unchanged, so
        // the edge is computed between the adjusted start and the original target.
        return original.call(self, NearestCopy.toward(transformer, target, start), target);
    }
}
