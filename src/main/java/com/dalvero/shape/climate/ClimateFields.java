package com.dalvero.shape.climate;

import java.util.Set;

import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_6731;

/**
 * The single place holding the registry keys of the noise parameters that
 * count as climate fields.
 */
public final class ClimateFields {
    /**
     * Set.of fails at class init on duplicates or nulls, so these four keys must stay distinct.
     */
    private static final Set<class_5321<class_5216.class_5487>> KEYS = Set.of(
            class_6731.field_35389,
            class_6731.field_35594,
            class_6731.field_35390,
            class_6731.field_35595
    );

    /**
     * Set.of's contains throws on null, so callers must always pass a key.
     */
    public static boolean isClimate(class_5321<class_5216.class_5487> key) {
        return KEYS.contains(key);
    }

    private ClimateFields() {
    }
}
