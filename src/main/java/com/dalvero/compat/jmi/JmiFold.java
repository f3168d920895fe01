package com.dalvero.compat.jmi;

import com.dalvero.compat.ftbchunks.FtbChunksFold;

import net.minecraft.class_1923;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Chunk folding and seating for JMi, sharing the arithmetic of
 * {@link FtbChunksFold}.
 */
public final class JmiFold {

    /**
     * Fold a chunk position onto the fundamental extents, so all copies of
     * a chunk share one value.
     */
    public static class_1923 foldChunk(class_1923 pos) {
        // Each coordinate is folded on its own axis, independently of the other.
        return new class_1923(
                FtbChunksFold.foldChunk(class_2350.class_2351.field_11048, pos.field_9181),
                FtbChunksFold.foldChunk(class_2350.class_2351.field_11051, pos.field_9180));
    }

    /**
     * Seat a folded chunk position at its nearest copy to the player; the
     * position is returned unchanged when there is no player.
     */
    public static class_1923 seatNearPlayer(class_1923 folded) {
        // With no player there is nothing to seat against, so the fundamental copy is returned.
        class_746 player = class_310.method_1551().field_1724;
        if (player == null) return folded;
        // The player's chunk is folded first, so the anchor and the folded position are in the
        // same frame for nearestChunk.
        class_1923 anchor = foldChunk(player.method_31476());
        return new class_1923(
                FtbChunksFold.nearestChunk(class_2350.class_2351.field_11048, anchor.field_9181, folded.field_9181),
                FtbChunksFold.nearestChunk(class_2350.class_2351.field_11051, anchor.field_9180, folded.field_9180));
    }

    private JmiFold() {
    }
}
