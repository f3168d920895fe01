/*
 * Carries Mekanism's position math through the level's world-loop transformer: packed longs are
 * unpacked to block positions, folded or moved to the copy nearest a seat, and packed again, while
 * the sentinel skips that work.
 */
package com.dalvero.compat.mekanism;

import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;

import org.jspecify.annotations.Nullable;

/**
 * Toroidal seam carried into Mekanism: folds positions and finds nearest
 * copies through the level's world-loop transformer.
 * <p>
 * Packed positions equal to {@link Long#MAX_VALUE} stand for "no position"
 * and pass through unchanged.
 */
public final class MekanismSeam {

    private static final long NO_POSITION = Long.MAX_VALUE;

    public static long fold(@Nullable class_1937 level, long packedPos) {
        // Returning early keeps the sentinel from being unpacked and folded as if it were an
        // ordinary position.
        if (packedPos == NO_POSITION) return packedPos;
        return fold(level, class_2338.method_10092(packedPos)).method_10063();
    }

    public static class_2338 fold(@Nullable class_1937 level, class_2338 pos) {
        // A null level is handed on as is, and transformerOfReader picks the transformer used.
        return WorldLoopAttachments.transformerOfReader(level).fold(pos);
    }

    public static long nearestCopy(@Nullable class_1937 level, long seatPos, long pos) {
        // If either position is the sentinel, pos comes back as given, even when only the seat is
        // missing.
        if (seatPos == NO_POSITION || pos == NO_POSITION) return pos;
        return nearestCopy(level,
                class_2338.method_10092(seatPos), class_2338.method_10092(pos)).method_10063();
    }

    public static class_2338 nearestCopy(@Nullable class_1937 level, class_2338 seat, class_2338 pos) {
        return WorldLoopAttachments.transformerOfReader(level).nearestCopy(seat, pos);
    }

    public static class_243 nearestCopy(@Nullable class_1937 level, class_243 seat, class_243 point) {
        return WorldLoopAttachments.transformerOfReader(level).nearestCopy(seat, point);
    }

    public static class_238 nearestCopy(@Nullable class_1937 level, class_243 seat, class_238 box) {
        // Only the value of foldBox's result is kept.
        return WorldLoopAttachments.transformerOfReader(level).foldBox(seat, box).value();
    }

    private MekanismSeam() {
    }
}
