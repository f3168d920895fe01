/*
 * Keeps one fold per looping dimension for the current connection. publish fills the map as shape
 * payloads arrive, forget empties it on disconnect, and foldOf is how the client side reads it.
 */
package com.dalvero.client.engine;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.engine.net.WrappingSettingsPayload;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

import org.jspecify.annotations.Nullable;

/** The shapes the server published to this client, one per dimension that loops. */
public final class PublishedShapes {

	/**
	 * A concurrent map, so publish, forget and foldOf need no lock of their own when they are
	 * called from different threads.
	 */
	private static final Map<class_5321<class_1937>, WorldFold> FOLDS = new ConcurrentHashMap<>();

	/** Holds the shape a received payload publishes for its dimension. */
	public static void publish(WrappingSettingsPayload payload) {
		// The fold is built once on receipt, with an empty list as its second input, and a later
		// payload for the same dimension replaces it.
		FOLDS.put(payload.dimension(), WorldFolds.of(payload.shape(), List.of()));
	}

	/** Forgets every published shape: the client left the server that published them. */
	public static void forget() {
		FOLDS.clear();
	}

	/** The fold of the shape published for {@code dimension}, or null when none was. */
	public static @Nullable WorldFold foldOf(class_5321<class_1937> dimension) {
		return FOLDS.get(dimension);
	}

	private PublishedShapes() {}
}
