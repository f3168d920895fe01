/*
 * While the region snapshot is built, each chunk request is redirected to the folded chunk
 * coordinates when the level has a wrapped transformer. Positions outside the period therefore
 * read the chunk at their folded position, and unwrapped levels load chunks unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_1950;
import net.minecraft.class_2802;
import net.minecraft.class_2818;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

// The region snapshot loads each chunk from its folded chunk position in a wrapped world.
@Mixin(class_1950.class)
public class PathNavigationRegionMixin {
    @Shadow
    @Final
    protected class_1937 field_9306;

    @WrapOperation(
            method = "<init>",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2802;method_21730(II)Lnet/minecraft/class_2818;")
    )
    private @Nullable class_2818 toroidal$foldSnapshotChunk(class_2802 chunkSource, int chunkX, int chunkZ, Operation<@Nullable class_2818> original) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_9306);
        if (transformer == null) {
            return original.call(chunkSource, chunkX, chunkZ);
        }

        // The coordinates are packed into a chunk key, folded and unpacked; whatever the original
        // call returns, null included, is passed straight back.
        long folded = transformer.foldChunkKey(class_1923.method_8331(chunkX, chunkZ));
        return original.call(chunkSource, class_1923.method_8325(folded), class_1923.method_8332(folded));
    }
}
