/*
 * Wraps a map from tag identifier to block entity positions as one network payload, whose codec
 * and type are both shared static constants.
 */
package com.dalvero.engine.net;

import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server-to-client table of {@code BlockEntity} positions, keyed by a tag {@link class_2960}.
 */
public record BlockEntityPositionsPayload(
        Map<class_2960, List<TagPositions.TagPosition>> blockEntities
) implements class_8710 {

    /**
     * Identifier built from namespace toroidal_world and path block_entity_positions; every
     * instance reports it.
     */
    public static final class_8710.class_9154<BlockEntityPositionsPayload> TYPE =
            new class_8710.class_9154<>(class_2960.method_60655("toroidal_world", "block_entity_positions"));
    /**
     * Encodes the map with PositionRows.SUBJECTS_CODEC, reading it through the accessor and
     * rebuilding the record through its constructor.
     */
    public static final class_9139<ByteBuf, BlockEntityPositionsPayload> STREAM_CODEC =
            class_9135.method_56368(PositionRows.SUBJECTS_CODEC).method_56432(
                    BlockEntityPositionsPayload::new, BlockEntityPositionsPayload::blockEntities);

    @Override
    public class_8710.class_9154<BlockEntityPositionsPayload> method_56479() {
        return TYPE;
    }
}
