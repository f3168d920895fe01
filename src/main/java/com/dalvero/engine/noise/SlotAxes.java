package com.dalvero.engine.noise;

/** What each of a sampler's three input slots carries. */
public record SlotAxes(SlotAxis x, SlotAxis y, SlotAxis z) {

	/** The usual layout: the first slot is the world's X, the second is height, the third the world's Z. */
	public static final SlotAxes DEFAULT = new SlotAxes(SlotAxis.X, SlotAxis.NONE, SlotAxis.Z);
}
