/*
 * Makes /forceload work in a wrapped world through three hooks on the same command method. The
 * whole call is wrapped: the two requested chunk corners are sorted into min and max, folded as
 * one rectangle across the seam, and passed to the original as new corners. Inside that run, each
 * call that sets a chunk forced gets its chunk coordinates folded. Every chunk position the method
 * builds is also folded before it is used or reported. Worlds that aren't wrapped skip the first
 * two changes.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.SeamSpans;

import net.minecraft.class_1923;
import net.minecraft.class_2168;
import net.minecraft.class_2265;
import net.minecraft.class_3060;
import net.minecraft.class_3218;
import net.minecraft.class_3341;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * {@code /forceload} in a wrapped world: the requested range is folded across the seam, each
 * forced chunk is the physical one, and reported chunk positions are folded too.
 */
@Mixin(class_3060.class)
public class ForceLoadCommandMixin {

    /**
     * The requested rectangle is folded across the seam before the command runs on it.
     */
    @WrapMethod(method = "method_13372")
    private static int toroidal$foldRequestedRange(class_2168 source, class_2265 from, class_2265 to,
                                                   boolean add,
                                                   Operation<Integer> original) throws CommandSyntaxException {
        // The transformer comes from the command source's level, and null means the world isn't
        // wrapped.
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(source.method_9225());
        if (transformer == null) {
            return original.call(source, from, to, add);
        }
        // The corners can arrive in any order, so min and max give a valid box. For example,
        // corners (5, -3) and (2, 4) become X 2..5 and Z -3..4. Y is fixed at 0 because only the
        // horizontal extent is used.
        class_3341 folded = SeamSpans.foldAcrossSeam(transformer, new class_3341(
                Math.min(from.comp_638(), to.comp_638()), 0, Math.min(from.comp_639(), to.comp_639()),
                Math.max(from.comp_638(), to.comp_638()), 0, Math.max(from.comp_639(), to.comp_639())));
        // The folded box's min X and Z and its max X and Z become the two corners the original
        // command walks.
        return original.call(source, new class_2265(folded.method_35415(), folded.method_35417()),
                new class_2265(folded.method_35418(), folded.method_35420()), add);
    }

    /**
     * No ordinal, so every forced-chunk call in the method goes through this fold.
     */
    @WrapOperation(method = "method_13372",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_17988(IIZ)Z"))
    private static boolean toroidal$reserveThePhysicalChunk(class_3218 level, int chunkX, int chunkZ,
                                                            boolean forced,
                                                            Operation<Boolean> original) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        if (transformer == null) {
            return original.call(level, chunkX, chunkZ, forced);
        }
        // The chunk coordinates are packed into a long chunk key for foldChunkKey and then split
        // back into X and Z for the original call.
        long folded = transformer.foldChunkKey(class_1923.method_8331(chunkX, chunkZ));
        return original.call(level, class_1923.method_8325(folded), class_1923.method_8332(folded),
                forced);
    }

    /** Chunk positions created by the command are folded into the world's frame. */
    @ModifyExpressionValue(method = "method_13372",
            at = @At(value = "NEW", target = "Lnet/minecraft/class_1923;"))
    private static class_1923 toroidal$reportThePhysicalChunk(class_1923 chunkPos,
                                                              @Local(argsOnly = true) class_2168 source) {
        // This uses transformerOf and not wrappedTransformerOf, with no null check, so it folds
        // through whatever transformer the level has. No ordinal, so every chunk position
        // constructed in the method is folded.
        return WorldLoopAttachments.transformerOf(source.method_9225()).fold(chunkPos);
    }
}
