/*
 * Holds a process-wide reference to the running server, for code that has no server handle of its
 * own.
 */
package com.dalvero.engine.level;

import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;

/** The server whose main loop is running in this process, if any; set and cleared around that loop. */
public final class CurrentServer {

	/**
	 * The field is volatile, so a server published by one thread is seen by the others. Readers
	 * must handle null before set and after clear.
	 */
	private static volatile @Nullable MinecraftServer current;

	/** Publishes the running server. */
	public static void set(MinecraftServer server) {
		current = server;
	}

	/** The running server, or null when none runs. */
	public static @Nullable MinecraftServer get() {
		return current;
	}

	/** Forgets the server once its loop has ended. */
	public static void clear() {
		current = null;
	}

	private CurrentServer() {}
}
