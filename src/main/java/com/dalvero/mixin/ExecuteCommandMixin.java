/*
 * Replaces the first region box that the block-compare method builds with its fold across the
 * seam, so a region given past the world's edge is compared as one span. In worlds that aren't
 * wrapped, the box is returned exactly as built.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.SeamSpans;

import net.minecraft.class_3050;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The compared region of {@code execute ... if blocks} is folded across the seam in wrapped
 * worlds.
 */
@Mixin(class_3050.class)
public class ExecuteCommandMixin {

    /**
     * Ordinal 0 limits the change to the first box-building call in the method, and any later such
     * call is left alone.
     */
    @ModifyExpressionValue(method = "method_13261(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;Lnet/minecraft/class_2338;Lnet/minecraft/class_2338;Z)Ljava/util/OptionalInt;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3341;method_34390(Lnet/minecraft/class_2382;Lnet/minecraft/class_2382;)Lnet/minecraft/class_3341;",
                    ordinal = 0))
    private static class_3341 toroidal$foldComparedRegion(class_3341 region,
                                                          @Local(argsOnly = true) class_3218 level) {
        // A null transformer means the level isn't wrapped.
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        // In that case the region passes through untouched, so only wrapped worlds ever reach
        // foldAcrossSeam.
        return transformer == null ? region : SeamSpans.foldAcrossSeam(transformer, region);
    }
}
