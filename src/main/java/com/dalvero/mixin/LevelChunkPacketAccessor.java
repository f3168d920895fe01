/*
 * Provides setters for the packet's two chunk coordinate fields, implementing ChunkPacketPosition
 * so callers can rewrite where the packet's chunk lands.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.ChunkPacketPosition;

import net.minecraft.class_2672;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Writable view of a packet's chunk coordinates.
 */
@Mixin(class_2672.class)
public interface LevelChunkPacketAccessor extends ChunkPacketPosition {
	/**
	 * Mutable lifts the final modifier so this accessor may assign the field.
	 */
	@Override
	@Mutable
	@Accessor("field_12236")
	void toroidal$setX(int chunkX);

	@Override
	@Mutable
	@Accessor("field_12235")
	void toroidal$setZ(int chunkZ);
}
