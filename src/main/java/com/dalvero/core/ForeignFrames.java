/*
 * Supplies a level's foreign frames; it always returns an immutable empty list, whatever level is
 * passed.
 */
package com.dalvero.core;

import java.util.List;

import net.minecraft.class_3218;

/** The foreign frames of a level. */
public final class ForeignFrames {

	/** The level's foreign frames: none, since neither this mod nor its API places content in another frame. */
	public static List<ForeignFrame> of(class_3218 level) {
		return List.of();
	}

	private ForeignFrames() {}
}
