/*
 * Carries a dimension key together with a FlatShape as a network payload. The stream codec writes
 * the dimension first and the shape second, then decodes them in that same order into a new
 * record.
 */
package com.dalvero.engine.net;

import com.dalvero.core.FlatShape;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record WrappingSettingsPayload(class_5321<class_1937> dimension, FlatShape shape) implements class_8710 {
    public static final class_8710.class_9154<WrappingSettingsPayload> TYPE = new class_8710.class_9154<>(class_2960.method_60655("toroidal_world", "wrapping_settings"));
    /**
     * The accessor and codec pairs set the wire order, so both ends must use this same codec or
     * decoding will misread the fields.
     */
    public static final class_9139<class_9129, WrappingSettingsPayload> STREAM_CODEC = class_9139.method_56435(
            class_5321.method_56038(class_7924.field_41223),
            WrappingSettingsPayload::dimension,
            FlatShape.STREAM_CODEC,
            WrappingSettingsPayload::shape,
            WrappingSettingsPayload::new);

    @Override
    public class_8710.class_9154<WrappingSettingsPayload> method_56479() {
        // Every instance returns the one shared TYPE identifier.
        return TYPE;
    }
}
