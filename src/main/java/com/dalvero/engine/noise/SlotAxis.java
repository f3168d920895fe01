/*
 * Tags each sampler input slot with the horizontal world axis it carries, and turns a value into
 * the form that slot's sampler takes.
 */
package com.dalvero.engine.noise;

/**
 * Which world axis a noise sampler's input slot carries. A slot that carries a looping axis takes block
 * coordinates, and the sampler applies the scale the generation context holds; any other slot takes its input
 * already scaled, as the game passes it.
 */
public enum SlotAxis {
	/** The slot carries the world's X. */
	X,
	/** The slot carries the world's Z. */
	Z,
	/** The slot carries no horizontal world axis. */
	NONE;

	/** True when the slot carries a horizontal world axis. */
	public boolean carriesWorldAxis() {
		return this != NONE;
	}

	/** {@code value} as this slot's sampler takes it: blocks on a world axis, else scaled by {@code scale}. */
	public double samplerInput(double value, double scale) {
		// With scale 0.5 and value 10, a NONE slot gets 5 while an X slot gets 10 whatever the
		// scale. PeriodicOctaveSampler passes the octave frequency as the scale.
		return carriesWorldAxis() ? value : value * scale;
	}
}
