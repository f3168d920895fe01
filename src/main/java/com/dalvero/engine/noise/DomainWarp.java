/*
 * Offsets a block coordinate by a noise shift divided by a divisor, and wraps the sum onto the
 * canonical copy. Divisor pairs a computed divisor with the fold it was computed for.
 */
package com.dalvero.engine.noise;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WrapDomain;

/**
 * Shifts a block coordinate by a warp noise's offset on a wrapped dimension. The offset comes in noise units; the
 * divisor turns it into blocks, and the result is taken on the canonical copy so that every copy warps alike.
 */
public final class DomainWarp {

	/** A divisor worked out for one fold, kept until the fold changes. */
	public record Divisor(WorldFold fold, double value) {
	}

	/** {@code block} shifted by {@code shift / divisor} blocks, on the canonical copy of {@code domain}. */
	public static double apply(WrapDomain domain, int block, double shift, double divisor) {
		// For example, block 10, shift 6 and divisor 4 give wrap(11.5).
		return domain.wrap(block + shift / divisor);
	}

	private DomainWarp() {}
}
