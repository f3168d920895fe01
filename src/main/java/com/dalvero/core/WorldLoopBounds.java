/*
 * Describes looping on each horizontal axis as a chunk start and a width, and turns each into
 * WrapDomain arithmetic in blocks or in chunks. Any axis other than X and Z maps to the open
 * bounds, and a width that is not positive means the axis does not loop.
 */
package com.dalvero.core;

import net.minecraft.class_2350;

/** Which horizontal axes of a dimension loop, and the canonical range of each. */
public record WorldLoopBounds(AxisBounds x, AxisBounds z) {

	/** The bounds of a world that loops on no axis. */
	public static final WorldLoopBounds OPEN = new WorldLoopBounds(AxisBounds.OPEN, AxisBounds.OPEN);

	/** The bounds on {@code axis}; the vertical axis never loops. */
	public AxisBounds axis(class_2350.class_2351 axis) {
		if (axis == class_2350.class_2351.field_11048) return x;
		if (axis == class_2350.class_2351.field_11051) return z;
		// Y, and any axis other than X and Z, falls through to OPEN.
		return AxisBounds.OPEN;
	}

	/** True when {@code axis} loops. */
	public boolean loops(class_2350.class_2351 axis) {
		return axis(axis).loops();
	}

	/** True when any axis loops. */
	public boolean loopsAny() {
		return x.loops() || z.loops();
	}

	/**
	 * One axis: the canonical chunks are {@code [minChunk, minChunk + widthChunks)}, their blocks {@code [16 * minChunk,
	 * 16 * (minChunk + widthChunks))}. A width of zero is an open axis.
	 */
	public record AxisBounds(int minChunk, int widthChunks) {

		/** An axis that does not loop. */
		public static final AxisBounds OPEN = new AxisBounds(0, 0);

		/** True when this axis loops. */
		public boolean loops() {
			return widthChunks > 0;
		}

		/** True when block coordinate {@code block} lies outside the canonical range of a looping axis. */
		public boolean isOver(int block) {
			return blockDomain().isOver(block);
		}

		/** The wrap arithmetic of this axis in blocks. */
		public WrapDomain blockDomain() {
			// The block domain is the chunk domain scaled by 16: minChunk -16 with width 32 covers
			// blocks from -256 up to, but not including, 256. A fresh WrapDomain is built on every
			// call.
			return loops() ? new WrapDomain(minChunk * 16, widthChunks * 16) : WrapDomain.OPEN;
		}

		/** The wrap arithmetic of this axis in chunks. */
		public WrapDomain chunkDomain() {
			return loops() ? new WrapDomain(minChunk, widthChunks) : WrapDomain.OPEN;
		}
	}
}
