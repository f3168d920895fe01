package com.dalvero.accessors;

import net.minecraft.class_2338;

/**
 * A block entity that can be moved to another block position.
 */
public interface RelocatableBlockEntity {

	/** Moves this entity to {@code pos}. */
	void toroidal$relocate(class_2338 pos);
}
