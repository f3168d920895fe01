/*
 * Redirects three steps of the raid manager through the world seam: the squared distance to a raid
 * centre, the POI positions gathered when a raid centre is computed, and the rounding of that
 * averaged centre back to a block. The distance wrap needs a level bound from outside through
 * LevelBindable; until then it uses the vanilla distance. The two centre wraps read the level from
 * the player argument instead, so they need no binding. Each POI is moved next to the raid
 * position before averaging, and the averaged result is folded back into bounds.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.LevelBindable;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.NearestCopy;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_2382;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3767;
import net.minecraft.class_4156;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Raid distance checks and the raid-centre search, taken through the seam.
 */
@Mixin(class_3767.class)
public class RaidsMixin implements LevelBindable {

    /**
     * Null until toroidal$bindLevel is called; while null, the distance wrap falls back to the
     * original squared distance.
     */
    @Unique private @Nullable class_3218 toroidal$level;

    @Override
    public void toroidal$bindLevel(class_3218 level) { this.toroidal$level = level; }

    /** Distance to a raid centre is measured through the seam once the level is bound. */
    @WrapOperation(method = "method_19209",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_2338;method_10262(Lnet/minecraft/class_2382;)D"))
    private double toroidal$raidDistanceThroughSeam(
            class_2338 raidCenter, class_2382 pos, Operation<Double> original) {
        final class_3218 level = this.toroidal$level;
        return level == null ? original.call(raidCenter, pos)
                : SeamRange.sqr(level, raidCenter, pos);
    }

    /** Each POI position is taken at its copy nearest the raid position. */
    @WrapOperation(method = "method_16540",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_4156;"
                            + "method_19141()Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$poiInPlayerFrame(
            class_4156 record, Operation<class_2338> original,
            @Local(argsOnly = true) class_3222 player, @Local(argsOnly = true) class_2338 raidPosition) {
        // Moving each POI to its copy nearest raidPosition keeps the average close to the raid: on
        // an axis 1000 wide, POIs at x=995 and x=5 with the raid at 998 average to 500 as read,
        // but their nearest copies 995 and 1005 average to 1000.
        return NearestCopy.toward(
                WorldLoopAttachments.wrappedTransformerOf(player.method_37908()),
                raidPosition, original.call(record));
    }

    /** The averaged centre is folded back into the world's bounds. */
    @WrapOperation(method = "method_16540",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_2338;method_49638(Lnet/minecraft/class_2374;)"
                            + "Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$centerIntoBounds(
            class_2374 mean, Operation<class_2338> original, @Local(argsOnly = true) class_3222 player) {
        // The averaged copies can lie outside the bounds, as the 1000 in the example above does,
        // so the rounded block is folded back in; this uses transformerOf rather than the
        // wrapped-only lookup, so it runs on every level.
        return WorldLoopAttachments.transformerOf(player.method_37908())
                .fold(original.call(mean));
    }
}
