/*
 * Keeps a per-thread chain of reaches. measuring pushes a value that links to the one before it,
 * close steps back to that value, and current reads the newest, using the caller's fallback when
 * nothing is held. Scopes must close in reverse order of opening, as try-with-resources does.
 */
package com.dalvero.engine.net;

import org.jspecify.annotations.Nullable;

/**
 * The reach, in blocks, the game measured a send by, held while that send runs on this thread so the packet's
 * translation knows how far the sound, particle or blast was meant to carry.
 */
public final class MeasuredReach implements AutoCloseable {

	private static final ThreadLocal<@Nullable MeasuredReach> CURRENT = new ThreadLocal<>();

	private final double blocks;
	private final @Nullable MeasuredReach outer;

	private MeasuredReach(double blocks, @Nullable MeasuredReach outer) {
		this.blocks = blocks;
		this.outer = outer;
	}

	/** Holds {@code blocks} as the measured reach until the scope closes. */
	public static MeasuredReach measuring(double blocks) {
		MeasuredReach reach = new MeasuredReach(blocks, CURRENT.get());
		CURRENT.set(reach);
		return reach;
	}

	/** The reach of {@code kind} as measured now, or {@code fallback} blocks outside any measuring. */
	static PacketReach current(String kind, double fallback) {
		MeasuredReach reach = CURRENT.get();
		return PacketReach.measured(kind, reach == null ? fallback : reach.blocks);
	}

	@Override
	public void close() {
		// Restores the enclosing reach instead of clearing it, so nested measurings unwind in
		// order. Closing the outermost scope sets null again.
		CURRENT.set(outer);
	}
}
