/*
 * Folds each chunk position reported to this progress listener into its canonical copy before the
 * method records it. The fold uses the wrapped transformer of the current server's level keyed by
 * class_1937.field_25179; when that level has no wrapped transformer the position passes through
 * unchanged.
 */
package com.dalvero.mixin;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.level.CurrentServer;

import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_3953;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3953.class)
public class StoringChunkProgressListenerMixin
{
    @ModifyVariable(method = "method_17670", at = @At("HEAD"), argsOnly = true)
    private class_1923 toroidal$foldStoredChunk (final class_1923 pos)  //The reported chunk position, folded to its canonical copy.
    {
        final WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(CurrentServer.get(),
                                                                                  class_1937.field_25179);
        // method_8324 packs the position into a long chunk key, foldChunkKey folds that key, and a
        // new position is built from the folded key.
        return transformer == null ? pos : new class_1923(transformer.foldChunkKey(pos.method_8324()));
    }
}
