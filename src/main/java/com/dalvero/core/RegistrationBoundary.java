/*
 * A one-way flag: close() sets it and nothing clears it, and requireOpen then throws
 * IllegalStateException naming both the caller's item and the boundary.
 */
package com.dalvero.core;

/**
 * A point after which registrations are refused. {@link #STARTUP} closes when the server starts, so what the world's
 * generation runs is fixed before any world is generated.
 */
public final class RegistrationBoundary {

	/** Open while the game starts up; closed when the server starts. */
	public static final RegistrationBoundary STARTUP = new RegistrationBoundary("startup");

	private final String name;
	/**
	 * Volatile, so a close on one thread is seen by a later requireOpen on another.
	 */
	private volatile boolean closed;

	private RegistrationBoundary(String name) {
		this.name = name;
	}

	/** Refuses every later registration. */
	public void close() {
		closed = true;
	}

	/** Throws when the boundary is closed: {@code what} may only be registered before it. */
	public void requireOpen(String what) {
		if (closed) throw new IllegalStateException(what + " can only be registered during " + name);
	}
}
