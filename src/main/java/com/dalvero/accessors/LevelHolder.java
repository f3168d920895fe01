package com.dalvero.accessors;

import net.minecraft.class_3218;

/** Exposes the server level an object belongs to. */
public interface LevelHolder {

	/** The held level. */
	class_3218 toroidal$level();
}
