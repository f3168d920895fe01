package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.FramedStructureStart;
import com.dalvero.core.ShapedChunkGenerator;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Structure starts seen from a wrapped chunk.
 *
 * <p>When a chunk places its structures, each start found for its section is
 * passed through {@code FramedStructureStart.toroidal$framedToward}, which
 * presents it in the frame of this chunk or drops it when it returns
 * {@code null}. Unwrapped worlds and empty lists pass through unchanged.
 */
@Mixin(net.minecraft.class_2794.class)
@SuppressWarnings("MixinAnnotationTarget")
public class ChunkGeneratorStructurePlacementMixin {

    @WrapOperation(method = "method_12102",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_5138;method_38853(Lnet/minecraft/class_4076;Lnet/minecraft/class_3195;)Ljava/util/List;"))
    private List<net.minecraft.class_3449> toroidal$startsInTheChunksOwnFrame(
            net.minecraft.class_5138 structureManager,
            net.minecraft.class_4076 sectionPos,
            net.minecraft.class_3195 structureFeature,
            Operation<List<net.minecraft.class_3449>> original,
            @Local(argsOnly = true) net.minecraft.class_5281 level) {
        // The original lookup always runs first; wrapping only filters or reframes its result.
        var starts = original.call(structureManager, sectionPos, structureFeature);
        var transformer = ShapedChunkGenerator.wrappedTransformerOf(
                (net.minecraft.class_2794) (Object) this);
        // Returns the original list itself, so unwrapped worlds and empty results cost no
        // allocation.
        if (transformer == null || starts.isEmpty()) {
            return starts;
        }
        var chunkPos = sectionPos.method_18692();
        // A new list is built, so the list from the lookup is never modified.
        var framed = new java.util.ArrayList<net.minecraft.class_3449>(starts.size());
        for (var start : starts) {
            // This cast requires every class_3449 to implement FramedStructureStart.
            var promoted = ((FramedStructureStart) start)
                    .toroidal$framedToward(level, transformer, chunkPos);
            // A null result drops the start, so the returned list can be shorter than the input,
            // or empty.
            if (promoted != null) {
                framed.add(promoted);
            }
        }
        return framed;
    }
}
