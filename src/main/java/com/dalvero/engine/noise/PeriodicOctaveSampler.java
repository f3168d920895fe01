/*
 * Sums the octaves of a layered noise. Each octave is sampled while a scale scope on the context
 * holds the base scale times that octave's frequency. The scope is opened once around the loop and
 * closed when the loop ends or throws.
 */
package com.dalvero.engine.noise;

import it.unimi.dsi.fastutil.doubles.DoubleList;

import net.minecraft.class_3756;

/**
 * Sums the octaves of a layered noise on a wrapped dimension. Each octave is sampled with the context's horizontal
 * scale set to the base scale times the octave's frequency, so the octave's own periodic sampler sees its cells.
 */
public final class PeriodicOctaveSampler {

	/**
	 * The layered noise at {@code (x, y, z)}; {@code lacunarity} is the first octave's frequency and
	 * {@code persistence} its weight, each octave doubling the one and halving the other.
	 */
	public static double sample(GenerationTransformerContext.Context context, double baseScale, class_3756[] octaves,
			DoubleList amplitudes, double lacunarity, double persistence, double x, double y, double z, double yScale,
			double yFudge, boolean useOrigin) {
		SlotAxes axes = context.slotAxes();
		double total = 0.0;
		double frequency = lacunarity;
		double weight = persistence;
		// Frequency doubles and weight halves at each step. For example, lacunarity 0.125 gives
		// frequencies 0.125, 0.25 and 0.5, with weights persistence, persistence/2 and
		// persistence/4.
		try (GenerationTransformerContext.Context.ScaleScope scope = context.openScale()) {
			for (int i = 0; i < octaves.length; i++) {
				class_3756 octave = octaves[i];
				// A null octave adds nothing, but the frequency and weight still step, so later
				// octaves keep their place.
				if (octave != null) {
					scope.rescale(baseScale * frequency);
					// With useOrigin set, the octave's negated field_16589 takes the place of the
					// height input. Slots that carry a world axis get block coordinates, and the
					// others get the value times the frequency.
					double inY = useOrigin ? -octave.field_16589 : axes.y().samplerInput(y, frequency);
					total += amplitudes.getDouble(i) * weight * octave.method_16447(axes.x().samplerInput(x, frequency), inY,
							axes.z().samplerInput(z, frequency), yScale * frequency, yFudge * frequency);
				}
				frequency *= 2.0;
				weight /= 2.0;
			}
		}
		return total;
	}

	private PeriodicOctaveSampler() {}
}
