package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.seam.SeamCommandErrors;

import net.minecraft.class_3023;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * {@code /clone}: refuse any source region that crosses a seam, and measure the destination
 * overlap check through the world's fold.
 */
@Mixin(class_3023.class)
public class CloneCommandsMixin {

    /**
     * Refuse a source region that crosses one of the wrapped dimension's seams.
     */
    @Inject(method = "method_13090",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_3023$class_3025;method_13109()Z"))
    private static void toroidal$refuseSourceAcrossSeam(CallbackInfoReturnable<Integer> cir,
            @Local(ordinal = 0) class_3341 from,
            @Local(ordinal = 0) class_3218 fromDimension) throws CommandSyntaxException {
        // This runs just before the method_13109 call, so a source region that crosses a seam is
        // refused before vanilla's own check. The CommandSyntaxException propagates out as the
        // command's error.
        SeamCommandErrors.requireUnambiguousRegion(WorldLoopAttachments.wrappedTransformerOf(fromDimension), from);
    }

    /**
     * Measure the destination-overlap check through the fold in a wrapped dimension; other
     * dimensions keep vanilla's check.
     */
    @WrapOperation(method = "method_13090",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_3341;method_14657(Lnet/minecraft/class_3341;)Z"))
    private static boolean toroidal$measureOverlapThroughSeam(class_3341 destination, class_3341 from,
            Operation<Boolean> original, @Local(ordinal = 0) class_3218 fromDimension) {
        // The fold comes from fromDimension alone and is used for both regions, whatever dimension
        // the destination lies in.
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(fromDimension);
        // A null transformer means fromDimension is not wrapped. Only in that case does vanilla's
        // overlap test run.
        return transformer == null
                ? original.call(destination, from)
                : transformer.regionsOverlap(destination, from);
    }
}
