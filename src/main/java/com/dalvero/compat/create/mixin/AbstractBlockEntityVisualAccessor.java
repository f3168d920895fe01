/*
 * Reads the block entity field of Flywheel's block entity visual, so code that holds a Create
 * visual can reach the block entity it draws.
 */
package com.dalvero.compat.create.mixin;

import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the block entity a Flywheel block entity visual draws, as Create's visuals extend it. */
@Mixin(targets = "dev/engine_room/flywheel/lib/visual/AbstractBlockEntityVisual", remap = false)
public interface AbstractBlockEntityVisualAccessor {

	/**
	 * Remapping is off, so the field name is looked up exactly as written.
	 */
	@Accessor("blockEntity")
	class_2586 toroidal$blockEntity();
}
