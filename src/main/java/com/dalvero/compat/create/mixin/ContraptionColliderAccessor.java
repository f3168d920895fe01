/*
 * Mixin accessor interface that exposes the collidingEntities map of a Create contraption entity
 * for reading.
 */
package com.dalvero.compat.create.mixin;

import java.util.Map;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the contraption entity's {@code collidingEntities} map.
 */
@Mixin(targets = "com/simibubi/create/content/contraptions/AbstractContraptionEntity", remap = false)
public interface ContraptionColliderAccessor {

    /**
     * The value type is a wildcard, so callers can read the entity keys but cannot put typed
     * values into the map.
     */
    @Accessor("collidingEntities")
    Map<class_1297, ?> toroidal$collidingEntities();
}
