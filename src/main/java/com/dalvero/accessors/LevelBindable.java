package com.dalvero.accessors;

import net.minecraft.class_3218;

import org.jspecify.annotations.Nullable;

/**
 * Optional capability: the level bind, for the server's trackers, managers, tick lists and caches that need to know the
 * level they serve.
 *
 * <p>This is a SEPARATE interface from {@link TransformerHolder}.
 */
public interface LevelBindable {

	/** Binds the level. Default no-op. */
	default void toroidal$bindLevel(class_3218 level) {}

	/**
	 * The level bound to this object, or null if not yet bound; defaults to null for implementers that need no level.
	 */
	default @Nullable class_3218 toroidal$boundLevel() {
		// Callers must handle null here, since nothing is bound unless an implementer overrides
		// both methods.
		return null;
	}
}
