/*
 * Holds the level given to toroidal$bindLevel and passes that binding on to four inner trackers.
 * At the head of the ticket add and remove methods and the two ticking probes, it rewrites the
 * chunk key through the level's wrapped transformer. This makes tickets and lookups made at any
 * copy land on the same physical chunk. Until bindLevel runs, the stored level is null and is
 * handed to wrappedTransformerOf as such.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.LevelBindable;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_3204;
import net.minecraft.class_3218;
import net.minecraft.class_6609;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Folds ticket chunk keys and ticking probes through the level's wrapping transformer. A level with no
 * wrapping transformer is untouched.
 */
@Mixin(class_3204.class)
public class DistanceManagerMixin implements LevelBindable {

    /**
     * Each of these four trackers is cast to LevelBindable during binding, so its class must
     * implement that interface or the cast throws.
     */
    @Shadow @Final private class_3204.class_4077 field_18252;
    @Shadow @Final private class_6609 field_34886;
    @Shadow @Final private class_3204.class_3205 field_17454;
    @Shadow @Final private class_3204.class_3948 field_17455;

    /**
     * Null until bindLevel is called; read on every key fold.
     */
    @Unique private @Nullable class_3218 toroidal$level;

    @Override
    public void toroidal$bindLevel(class_3218 level) {
        // The manager stores the level before binding its trackers, so its own folding is ready
        // even if a tracker's bind fails.
        toroidal$level = level;
        ((LevelBindable) field_18252).toroidal$bindLevel(level);
        ((LevelBindable) field_34886).toroidal$bindLevel(level);
        ((LevelBindable) field_17454).toroidal$bindLevel(level);
        ((LevelBindable) field_17455).toroidal$bindLevel(level);
    }

    /**
     * Adding and removal both fold their keys, which keeps them matched. A ticket added under a
     * copy's key is stored under the physical key, and removing it by the same copy key finds that
     * entry.
     */
    @ModifyVariable(method = "method_14042(JLnet/minecraft/class_3228;)V", at = @At("HEAD"), argsOnly = true)
    private long toroidal$foldAddedTicketKey(long key) {
        return toroidal$foldKey(key);
    }

    @ModifyVariable(method = "method_17645(JLnet/minecraft/class_3228;)V", at = @At("HEAD"), argsOnly = true)
    private long toroidal$foldRemovedTicketKey(long key) {
        return toroidal$foldKey(key);
    }

    /** Entity and block ticking probes look up the folded (physical) chunk. */
    @ModifyVariable(method = "method_38630", at = @At("HEAD"), argsOnly = true)
    private long toroidal$entityTickingOnPhysicalChunk(long chunkKey) {
        return toroidal$foldKey(chunkKey);
    }

    @ModifyVariable(method = "method_38632", at = @At("HEAD"), argsOnly = true)
    private long toroidal$blockTickingOnPhysicalChunk(long chunkKey) {
        return toroidal$foldKey(chunkKey);
    }

    @Unique
    private long toroidal$foldKey(long key) {
        // Without a wrapping transformer the key passes through unchanged.
        WorldFold transformer = toroidal$wrappedTransformer();
        return transformer == null ? key : transformer.foldChunkKey(key);
    }

    @Unique
    private @Nullable WorldFold toroidal$wrappedTransformer() {
        // The transformer is looked up again on each call rather than cached here.
        return WorldLoopAttachments.wrappedTransformerOf(toroidal$level);
    }
}
