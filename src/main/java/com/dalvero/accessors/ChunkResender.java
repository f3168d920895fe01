package com.dalvero.accessors;

import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_3222;

/**
 * Drops and re-pushes chunks to a player, for repairs that cannot wait for natural tracking refresh. The drop and the
 * re-push are separate operations, so callers may schedule them independently.
 *
 * <p>The {@code (player, chunks)} variants act on exactly the given chunks; the others act on every tracked chunk.
 */
public interface ChunkResender {

	/** Drops every chunk the player still tracks. */
	void toroidal$dropTrackedChunks(class_3222 player);

	/** Re-sends every chunk the player still tracks. */
	void toroidal$resendTrackedChunks(class_3222 player);

	/** Drops exactly {@code chunks}. */
	void toroidal$dropChunks(class_3222 player, List<class_1923> chunks);

	/** Re-sends exactly {@code chunks}. */
	void toroidal$resendChunks(class_3222 player, List<class_1923> chunks);
}
