/*
 * Redirects chunk lookups and block-entity and entity positions in a generation region, so that
 * work reaching past the region lands on the nearest copy of a chunk and positions are keyed in
 * each chunk's own frame. One private helper compares the requested chunk with the region's centre
 * chunk and reach, and both chunk-access wrappers use its answer. Block-entity create, remove,
 * store, read and load calls pass their position through toroidal$keyIn, which reseats it against
 * the chunk's position whenever the level has a wrapped transformer. addEntity moves entities that
 * are over the fold back into it before the chunk stores them.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.LevelHolder;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.NearestCopy;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2806;
import net.minecraft.class_3218;
import net.minecraft.class_3233;
import net.minecraft.class_7225;
import net.minecraft.class_9770;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Chunk-position seams plus accessor delegation, in one class:
 *
 * <ul>
 *   <li>{@code @WrapMethod}s redirect chunk requests beyond the region's reach
 *       to the nearest copy of the chunk (one shared redirect);</li>
 *   <li>{@code @WrapOperation}s re-seat the block-entity chunk-frame calls
 *       through the chunk's own frame;</li>
 *   <li>{@code @WrapOperation}s fold addEntity's position.</li>
 * </ul>
 */
@Mixin(class_3233.class)
public abstract class WorldGenRegionMixin implements LevelHolder {

    /**
     * The region's level, which the accessor exposes and which every seam uses to look up the
     * wrapped transformer afresh on each call.
     */
    @Shadow
    @Final
    private class_3218 field_14093;

    /**
     * The region's centre chunk, whose position is the reference both for the reach test and for
     * NearestCopy.
     */
    @Shadow
    @Final
    private class_2791 field_28557;

    /**
     * Supplies the reach value that the distance from the centre is compared against.
     */
    @Shadow
    @Final
    private class_9770 field_51876;

    /**
     * Implements LevelHolder, so code outside the mixin can reach the region's level without its
     * own accessor.
     */
    @Override
    public class_3218 toroidal$level() {
        return field_14093;
    }

    /**
     * A null result means "use the requested coordinates unchanged", so each caller needs only one
     * null check to choose between the original and the redirected call.
     */
    @Unique
    private @Nullable class_1923 toroidal$nearestPastTheReach(int x, int z) {
        var centre = field_28557.method_12004();
        // Requests whose distance from the centre is below the reach are left alone, and
        // NearestCopy is consulted only past that bound.
        if (centre.method_60510(x, z)
                < field_51876.comp_2804().method_60516()) {
            return null;
        }
        var nearest = NearestCopy.toward(
                WorldLoopAttachments.wrappedTransformerOf(field_14093), centre,
                new class_1923(x, z));
        // If NearestCopy answers with the very coordinates that were asked for, null is returned
        // too, so the caller runs the original call with its own arguments rather than a redundant
        // redirect.
        return nearest.field_9181 == x && nearest.field_9180 == z ? null : nearest;
    }

    /**
     * Chunk fetch by coordinates, status and orNull flag; only x and z are replaced, and the
     * status and flag pass through untouched.
     */
    @WrapMethod(method = "method_8402(IILnet/minecraft/class_2806;Z)Lnet/minecraft/class_2791;")
    private @Nullable class_2791 toroidal$chunkNearestTheGeneratingChunk(
            int x,
            int z,
            class_2806 requiredStatus,
            boolean orNull,
            Operation<@Nullable class_2791> original
    ) {
        var nearest = toroidal$nearestPastTheReach(x, z);
        return nearest == null
                ? original.call(x, z, requiredStatus, orNull)
                : original.call(nearest.field_9181, nearest.field_9180, requiredStatus, orNull);
    }

    /**
     * The presence query applies the same redirect as the fetch, so a chunk reported as held is
     * the same one the fetch will return.
     */
    @WrapMethod(method = "method_8393")
    private boolean toroidal$holdsTheChunkNearestTheGeneratingChunk(
            int x,
            int z,
            Operation<Boolean> original
    ) {
        var nearest = toroidal$nearestPastTheReach(x, z);
        return nearest == null
                ? original.call(x, z)
                : original.call(nearest.field_9181, nearest.field_9180);
    }

    /**
     * With no wrapped transformer the position is returned as is, which makes every block-entity
     * seam below a pass-through on levels without one.
     */
    @Unique
    private class_2338 toroidal$keyIn(class_2791 chunk, class_2338 pos) {
        var transformer = WorldLoopAttachments.wrappedTransformerOf(field_14093);
        return transformer == null ? pos : transformer.reseat(pos, chunk.method_12004());
    }

    /**
     * Wraps the block-entity construction inside method_30092, so the new block entity is built
     * with the position reseated into the target chunk's frame.
     */
    @WrapOperation(method = "method_30092",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2343;method_10123(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)Lnet/minecraft/class_2586;"))
    private @Nullable class_2586 toroidal$createBlockEntityInChunkFrame(
            class_2343 block,
            class_2338 pos,
            class_2680 state,
            Operation<class_2586> original,
            @Local class_2791 chunk
    ) {
        return original.call(block, toroidal$keyIn(chunk, pos), state);
    }

    /**
     * Removal uses the same reseated key as creation, so it finds the entry that the creation seam
     * stored.
     */
    @WrapOperation(method = "method_30092",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2791;method_12041(Lnet/minecraft/class_2338;)V"))
    private void toroidal$removeBlockEntityInChunkFrame(
            class_2791 chunk,
            class_2338 pos,
            Operation<Void> original
    ) {
        original.call(chunk, toroidal$keyIn(chunk, pos));
    }

    @WrapOperation(method = "method_30092",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2791;method_12042(Lnet/minecraft/class_2487;)V"))
    private void toroidal$storeNbtInChunkFrame(
            class_2791 chunk,
            class_2487 nbt,
            Operation<Void> original,
            @Local class_2338 pos
    ) {
        // The chunk takes the key from the tag's own x/z, so re-frame the
        // tag together with the position.
        var key = toroidal$keyIn(chunk, pos);
        // This overwrites x and z on the tag that was passed in, so the caller's tag keeps the
        // reframed values after the call.
        nbt.method_10569("x", key.method_10263());
        nbt.method_10569("z", key.method_10260());
        original.call(chunk, nbt);
    }

    /**
     * The point-of-interest update gets the reseated position too, so it agrees with the
     * block-entity keys written in the same method.
     */
    @WrapOperation(method = "method_30092",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3218;method_19282(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_2680;)V"))
    private void toroidal$updatePoiInChunkFrame(
            class_3218 level,
            class_2338 pos,
            class_2680 oldState,
            class_2680 newState,
            Operation<Void> original,
            @Local class_2791 chunk
    ) {
        original.call(level, toroidal$keyIn(chunk, pos), oldState, newState);
    }

    /**
     * Inside method_8321 the lookup has to use the reseated key, or it would miss the entries that
     * method_30092 stored under that key.
     */
    @WrapOperation(method = "method_8321",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2791;method_8321(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2586;"))
    private @Nullable class_2586 toroidal$readBlockEntityInChunkFrame(
            class_2791 chunk,
            class_2338 pos,
            Operation<class_2586> original
    ) {
        return original.call(chunk, toroidal$keyIn(chunk, pos));
    }

    /**
     * The stored-tag lookup is reseated the same way as the block-entity lookup just above.
     */
    @WrapOperation(method = "method_8321",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2791;method_12024(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2487;"))
    private @Nullable class_2487 toroidal$readBlockEntityNbtInChunkFrame(
            class_2791 chunk,
            class_2338 pos,
            Operation<class_2487> original
    ) {
        return original.call(chunk, toroidal$keyIn(chunk, pos));
    }

    /**
     * A block entity rebuilt from its block is given the chunk-frame position, matching the key it
     * was looked up by.
     */
    @WrapOperation(method = "method_8321",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2343;method_10123(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;)Lnet/minecraft/class_2586;"))
    private @Nullable class_2586 toroidal$rebuildBlockEntityInChunkFrame(
            class_2343 block,
            class_2338 pos,
            class_2680 state,
            Operation<class_2586> original,
            @Local class_2791 chunk
    ) {
        return original.call(block, toroidal$keyIn(chunk, pos), state);
    }

    /**
     * A block entity loaded from a tag is also placed at the reseated position rather than the one
     * the caller computed.
     */
    @WrapOperation(method = "method_8321",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2586;method_11005(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Lnet/minecraft/class_2487;Lnet/minecraft/class_7225$class_7874;)Lnet/minecraft/class_2586;"))
    private @Nullable class_2586 toroidal$loadBlockEntityInChunkFrame(
            class_2338 pos,
            class_2680 state,
            class_2487 nbt,
            class_7225.class_7874 registryAccess,
            Operation<class_2586> original,
            @Local class_2791 chunk
    ) {
        return original.call(toroidal$keyIn(chunk, pos), state, nbt, registryAccess);
    }

    @WrapOperation(method = "method_8649",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2791;method_12002(Lnet/minecraft/class_1297;)V"))
    private void toroidal$addEntityInChunkFrame(
            class_2791 chunk,
            class_1297 entity,
            Operation<Void> original
    ) {
        // A null transformer skips the fold, and the entity is added at its own position.
        var transformer = WorldLoopAttachments.wrappedTransformerOf(field_14093);
        // Only entities over the fold are moved back into it.
        if (transformer != null && transformer.isOver(entity.method_19538())) {
            entity.method_33574(transformer.fold(entity.method_19538()));
        }
        // The original insertion always runs, whether or not the position was changed.
        original.call(chunk, entity);
    }
}
