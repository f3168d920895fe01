/*
 * Replaces the structure-reference reading done while a chunk loads, but only on wrapped levels;
 * other levels call the original. For each structure id under the References tag it resolves the
 * structure, drops unknown ids with a warning, and keeps each packed chunk reference whose nearest
 * copy to the loading chunk lies within the limit, logging the rest. The result maps each known
 * structure that has a non-empty stored array to its kept references, which may be an empty set.
 */
package com.dalvero.mixin;

import com.google.common.collect.Maps;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.logging.LogUtils;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Map;

import net.minecraft.class_1923;
import net.minecraft.class_2378;
import net.minecraft.class_2487;
import net.minecraft.class_2852;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_5455;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * On wrapped levels, structure references loaded with a chunk are range-checked against the
 * copy of the referenced chunk nearest the loading chunk, so references across the seam are kept.
 */
@Mixin(class_2852.class)
public class SerializableChunkDataMixin {

    /**
     * Inclusive limit in chunks: a reference whose nearest copy is 8 chunks away is kept, one 9
     * away is dropped.
     */
    @Unique private static final int toroidal$MAX_REFERENCE_DISTANCE = 8;
    @Unique private static final String toroidal$REFERENCES_KEY = "References";

    // Unwrapped levels keep the original reading; wrapped levels rebuild the reference map here.
    @WrapOperation(method = "method_12395",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_2852;"
                            + "method_12387(Lnet/minecraft/class_5455;"
                            + "Lnet/minecraft/class_1923;"
                            + "Lnet/minecraft/class_2487;)Ljava/util/Map;"))
    private static Map<class_3195, LongSet> toroidal$keepReferencesAcrossTheSeam(
            class_5455 registryAccess, class_1923 pos, class_2487 tag,
            Operation<Map<class_3195, LongSet>> original,
            @Local(argsOnly = true) class_3218 level) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        if (transformer == null) return original.call(registryAccess, pos, tag);

        // A fresh map, so structures skipped below get no entry at all.
        Map<class_3195, LongSet> result = Maps.newHashMap();
        class_2378<class_3195> structureRegistry = registryAccess.method_30530(class_7924.field_41246);
        class_2487 references = tag.method_10562(toroidal$REFERENCES_KEY);

        for (String structureId : references.method_10541()) {
            class_2960 structureIdentifier = class_2960.method_12829(structureId);
            class_3195 structure = structureRegistry.method_10223(structureIdentifier);
            if (structure == null) {
                toroidal$LOGGER.warn("Found reference to unknown structure '{}' in chunk {}, discarding", structureIdentifier, pos);
                continue;
            }

            long[] referenceLongs = references.method_10565(structureId);
            // An empty array skips the structure entirely, so no entry is put, unlike an array
            // whose references all fail the range test, which still puts an empty set.
            if (referenceLongs.length == 0) continue;

            LongSet reachable = new LongOpenHashSet();

            for (long referenceKey : referenceLongs) {
                // The kept set stores the long as read, not the nearest copy used for the test. On
                // a world 100 chunks wide, loading chunk x=99 with a reference at x=2 is 97 apart
                // as stored, but the nearest copy at x=102 is 3 apart, so it is kept.
                class_1923 reference = new class_1923(referenceKey);
                // Chessboard distance to the copy of the reference nearest this chunk.
                if (pos.method_24022(transformer.nearestCopy(pos, reference))
                        <= toroidal$MAX_REFERENCE_DISTANCE) {
                    reachable.add(referenceKey);
                } else {
                    toroidal$LOGGER.warn("Found invalid structure reference [ {} @ {} ] for chunk {}.", structureIdentifier, reference, pos);
                }
            }

            result.put(structure, reachable);
        }
        return result;
    }

    /**
     * Though declared after the method, this static final field is set when the class initialises,
     * before the method can run.
     */
    @Unique private static final Logger toroidal$LOGGER = LogUtils.getLogger();
}
