/*
 * Exposes setters for the two chunk coordinate fields of the target packet through
 * ChunkPacketPosition, so other code can move a packet to another chunk column. @Mutable lets the
 * accessors write fields that are final in the target.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.ChunkPacketPosition;

import net.minecraft.class_2676;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Sets the chunk coordinates of a light update packet. */
@Mixin(class_2676.class)
public interface LightUpdatePacketAccessor extends ChunkPacketPosition {

    @Override
    @Mutable
    @Accessor("field_12265")
    void toroidal$setX(int x);

    @Override
    @Mutable
    @Accessor("field_12264")
    void toroidal$setZ(int z);
}
