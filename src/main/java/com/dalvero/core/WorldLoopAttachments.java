/*
 * Resolves the fold to use for a level or a level-like reader. Levels expose their fold through
 * TransformerCache, generation regions are unwrapped to their level through LevelHolder, and
 * client levels can fall back to bounds published through ClientBoundsHolder. Every lookup ends in
 * WorldFolds.NOOP or null rather than failing when none of these apply, and the wrapped variants
 * turn any fold that does not loop into null.
 */
package com.dalvero.core;

import com.dalvero.accessors.ClientBoundsHolder;
import com.dalvero.accessors.LevelHolder;
import com.dalvero.accessors.TransformerCache;
import com.dalvero.engine.level.CurrentServer;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_4538;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

/**
 * Finds the fold of a level, of a reader that stands for a level, and of a client level's published bounds. Every
 * level carries its fold through {@link TransformerCache}, which LevelMixin adds; anything else is the open world.
 */
public final class WorldLoopAttachments {

	/** The level's fold. */
	public static WorldFold transformerOf(class_1937 level) {
		return level instanceof TransformerCache cache ? cache.toroidal$transformer() : WorldFolds.NOOP;
	}

	/** The level's fold, or null when the level does not loop. */
	public static @Nullable WorldFold wrappedTransformerOf(class_1937 level) {
		return wrapped(transformerOf(level));
	}

	/** The fold of {@code server}'s level of {@code dimension}, or null when it has none or it does not loop. */
	public static @Nullable WorldFold wrappedTransformerOf(@Nullable MinecraftServer server, class_5321<class_1937> dimension) {
		// A missing server and a dimension the server has no level for both give null.
		class_3218 level = server == null ? null : server.method_3847(dimension);
		return level == null ? null : wrappedTransformerOf(level);
	}

	/** The fold of a level or of a generation region standing for one; the open world for anything else or null. */
	public static WorldFold transformerOfReader(@Nullable class_4538 reader) {
		class_1937 level = levelOf(reader);
		return level == null ? WorldFolds.NOOP : transformerOf(level);
	}

	/**
	 * The fold noise is sampled with on {@code level}: its own fold, or on a client without its server's level, the
	 * bounds the server published to it.
	 */
	public static WorldFold noiseTransformerOf(class_1937 level) {
		WorldFold fold = transformerOf(level);
		// The published bounds are consulted only when the level's own fold is open, so a level
		// whose own fold loops never uses them.
		if (!fold.isWrapped() && level instanceof ClientBoundsHolder client) return client.toroidal$clientBounds();
		return fold;
	}

	/** {@link #noiseTransformerOf} for a level or a generation region standing for one. */
	public static WorldFold noiseTransformerOfReader(@Nullable class_4538 reader) {
		class_1937 level = levelOf(reader);
		return level == null ? WorldFolds.NOOP : noiseTransformerOf(level);
	}

	/** The bounds published to a client level, or null when they do not loop. */
	public static @Nullable WorldFold wrappedClientBoundsTransformerOf(class_1937 level) {
		// A level without ClientBoundsHolder gives null directly, the same as published bounds
		// that do not loop.
		return level instanceof ClientBoundsHolder client ? wrapped(client.toroidal$clientBounds()) : null;
	}

	/**
	 * The server level of {@code level}'s dimension: the level itself on a server, the running server's level of the
	 * same dimension on a client that hosts it, else null.
	 */
	public static @Nullable class_3218 serverLevelOf(class_1937 level) {
		if (level instanceof class_3218 serverLevel) return serverLevel;
		// When CurrentServer.get() yields no server the answer is null; otherwise it is that
		// server's level for the same dimension key.
		MinecraftServer server = CurrentServer.get();
		return server == null ? null : server.method_3847(level.method_27983());
	}

	private static @Nullable class_1937 levelOf(@Nullable class_4538 reader) {
		// A level answers for itself and a LevelHolder answers with the level it holds; any other
		// reader, including null since instanceof fails on it, has no level.
		if (reader instanceof class_1937 level) return level;
		if (reader instanceof LevelHolder holder) return holder.toroidal$level();
		return null;
	}

	private static @Nullable WorldFold wrapped(WorldFold fold) {
		return fold.isWrapped() ? fold : null;
	}

	private WorldLoopAttachments() {}
}
