package com.dalvero.compat.distanthorizons.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.seibel.distanthorizons.core.wrapperInterfaces.world.ILevelWrapper;
import com.dalvero.compat.distanthorizons.DhKeys;
import com.dalvero.compat.distanthorizons.DhShapes;

import net.minecraft.class_1923;
import net.minecraft.class_2791;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Folds a chunk wrapper's chunk position at the source, so every reader of
 * the position inside the wrapper sees the same folded value.
 */
@Mixin(targets = {
        "com/seibel/distanthorizons/common/wrappers/chunk/ChunkWrapper_neoforge",
        "com/seibel/distanthorizons/common/wrappers/chunk/ChunkWrapper"
})
public class ChunkWrapperMixin {

    // This level picks the client frame for folding, so its field name must match the target
    // classes'.
    @Shadow(remap = false) @Final private ILevelWrapper wrappedLevel;

    /**
     * The folded position, cached: DH's constructors and block-bound
     * getters read the position repeatedly per wrapper.
     */
    @Unique private class_1923 toroidal$foldedPos;

    /**
     * Fold every position read in the constructors and the block-bound
     * getters so they are ONE folded value.
     */
    @WrapOperation(method = {
            "<init>(Lnet/minecraft/world/level/chunk/ChunkAccess;Lcom/seibel/distanthorizons/core/wrapperInterfaces/world/ILevelWrapper;)V",
            "<init>(Lnet/minecraft/class_2791;Lcom/seibel/distanthorizons/core/wrapperInterfaces/world/ILevelWrapper;)V",
            "getMinBlockX",
            "getMinBlockZ"
    }, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2791;method_12004()Lnet/minecraft/class_1923;"))
    private class_1923 toroidal$foldedChunkPos(class_2791 chunk, Operation<class_1923> original) {
        // The fold runs once per wrapper and later reads reuse the cached value without calling
        // the original. Every reader then sees the first folded value. A null result is not
        // remembered, so the next read would fold again.
        class_1923 remembered = this.toroidal$foldedPos;
        if (remembered == null) {
            // For a server-side level the frame passed here is null.
            remembered = DhKeys.foldChunk(DhShapes.clientFrame(this.wrappedLevel), original.call(chunk));
            this.toroidal$foldedPos = remembered;
        }
        return remembered;
    }
}
