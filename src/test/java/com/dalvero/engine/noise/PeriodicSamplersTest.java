/*
 * Samples each periodic noise path over a fold that loops X over [-512, 512) and Z over [0, 768).
 * assertRepeats then checks that a shift of one width on either axis changes no value. Octave and
 * Layered reproduce, in plain subclasses, the state the mixins leave on the game's noise classes.
 * Samplers that read the context are called inside withTransformer. Scale-dependent ones also run
 * inside a withScale scope that try-with-resources closes again.
 */
package com.dalvero.engine.noise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvero.accessors.ClimateCompressionCache;
import com.dalvero.core.FlatShape;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.shape.climate.ClimateCompression;

import it.unimi.dsi.fastutil.doubles.DoubleArrayList;

import java.util.List;
import java.util.Random;
import java.util.function.DoubleBinaryOperator;

import net.minecraft.class_2350;
import net.minecraft.class_3537;
import net.minecraft.class_3541;
import net.minecraft.class_3756;

import org.jspecify.annotations.Nullable;
import org.junit.jupiter.api.Test;

/** Every periodic sampler repeats with a world that loops over 1024 blocks on X and 768 on Z. */
class PeriodicSamplersTest {
	private static final int WIDTH_X = 1024;
	private static final int WIDTH_Z = 768;
	/**
	 * Two scales below one, and one above one that is not a whole number.
	 */
	private static final double[] SCALES = {1.0 / 64, 0.25, 1.3};
	private final WorldFold fold = WorldFolds.of(new FlatShape(-512, WIDTH_X, 0, WIDTH_Z), List.of());

	/** An octave as ImprovedNoiseMixin leaves it: on a wrapped fold it samples through PeriodicNoiseSampler. */
	static final class Octave extends class_3756 {
		final byte[] permutation = new byte[256];
		final double originX;
		final double originZ;

		Octave(long seed) {
			// Draw order matters: the permutation bytes come first, then three origins in [0,
			// 256), so a given seed always yields the same octave.
			Random random = new Random(seed);
			random.nextBytes(permutation);
			originX = random.nextDouble() * 256;
			originZ = random.nextDouble() * 256;
			field_16589 = random.nextDouble() * 256;
		}

		@Override
		public double method_16447(double x, double y, double z, double yScale, double yFudge) {
			GenerationTransformerContext.Context context = GenerationTransformerContext.context();
			WorldFold wrapped = context.wrappedTransformer();
			// With no looping fold bound, the game's own sampling runs. Otherwise the permutation,
			// the three origins and the context go to PeriodicNoiseSampler.
			return wrapped == null ? super.method_16447(x, y, z, yScale, yFudge)
					: PeriodicNoiseSampler.sample(permutation, originX, field_16589, originZ, wrapped, context, x, y, z, yScale, yFudge);
		}
	}

	/** A layered noise as PerlinNoiseMixin leaves it: it keeps its resolved climate compression. */
	static final class Layered extends class_3537 implements ClimateCompressionCache {
		private ClimateCompression.@Nullable Resolved compression;

		@Override
		public ClimateCompression.@Nullable Resolved toroidal$climateCompression() {
			return compression;
		}

		@Override
		public void toroidal$climateCompression(ClimateCompression.Resolved resolved) {
			compression = resolved;
		}
	}

	@Test
	void improvedOctaveAndSimplexNoiseRepeatWithTheWorldAtEveryScale() {
		Octave octave = new Octave(7);
		// The null middle entry checks that the octave sampler copes with an absent octave.
		class_3756[] octaves = {new Octave(1), null, new Octave(3)};
		int[] permutation = new Random(5).ints(512, 0, 256).toArray();
		GenerationTransformerContext.withTransformer(fold, () -> {
			for (double scale : SCALES) {
				try (var scope = GenerationTransformerContext.context().withScale(scale)) {
					assertRepeats(scale, (x, z) -> octave.method_16447(x, 11.5, z, 0, 0));
					assertRepeats(scale, (x, z) -> PeriodicOctaveSampler.sample(GenerationTransformerContext.context(), scale,
							octaves, DoubleArrayList.wrap(new double[] {1, 1, 0.5}), 0.5, 1.0, x, 3.0, z, 0, 0, false));
				}
				// The simplex sampler takes the fold and scale as arguments, so it is called
				// outside the scope.
				assertRepeats(scale, (x, z) -> PeriodicSimplexSampler.sample(permutation, 17.5, 3.25, fold, scale, x, z));
			}
			return null;
		});
	}

	@Test
	void theEndsIslandsWarpsAndClimateFieldsRepeatWithTheWorld() {
		class_3541 islands = new class_3541(42);
		// Coordinates are cast to int here, so only whole-block positions are compared.
		assertRepeats(1, (x, z) -> PeriodicEndIslands.density(PeriodicEndIslands.heightValue(islands, fold, (int) x, (int) z)));
		// x 1024 is a copy of x 0, so its height value must give the same density as 80 does.
		assertEquals(PeriodicEndIslands.density(80), PeriodicEndIslands.density(PeriodicEndIslands.heightValue(islands, fold, WIDTH_X, 0)),
				"the central island stands at every copy of the origin");
		var warp = fold.blockDomain(class_2350.class_2351.field_11048);
		// 500 and 1524 are copies on X, so the warp must return the same value for both.
		assertEquals(DomainWarp.apply(warp, 500, 3.0, 0.25), DomainWarp.apply(warp, 500 + WIDTH_X, 3.0, 0.25));

		// A flat climate field broader than the world is compressed until two of its cells fit across it.
		Layered temperature = new Layered();
		// Expected factor: 768 / 1024 = 0.75, times 1/8 is 0.09375, times 2 is 0.1875, and 2 /
		// 0.1875 ≈ 10.667.
		double factor = ClimateCompression.resolve(temperature, fold, true, DoubleArrayList.wrap(new double[] {0, 1, 1}), 1.0 / 8,
				1.0 / 1024, 0.0);
		assertEquals(2.0 / (WIDTH_Z / 1024.0 / 8 * 2), factor, 1e-9);
		assertSame(temperature.toroidal$climateCompression(), temperature.toroidal$climateCompression());
		// With false as the third argument, the factor stays 1.0.
		assertEquals(1.0, ClimateCompression.resolve(new Layered(), fold, false, DoubleArrayList.wrap(new double[] {1}), 1.0 / 8, 1.0 / 1024, 0.0));
		class_3756[] octaves = {new Octave(9), new Octave(10)};
		GenerationTransformerContext.withTransformer(fold, () -> {
			// The compressed field is sampled at factor / 1024 and must still repeat.
			assertRepeats(1, (x, z) -> PeriodicOctaveSampler.sample(GenerationTransformerContext.context(), factor / 1024, octaves,
					DoubleArrayList.wrap(new double[] {1, 1}), 1.0 / 8, 1.0, x, 0.0, z, 0, 0, false));
			return null;
		});
	}

	@Test
	void anOpenDimensionLeavesTheGamesOwnSamplersBound() {
		GenerationTransformerContext.withTransformer(WorldFolds.NOOP, () -> {
			assertNull(GenerationTransformerContext.context().wrappedTransformer());
			// On NOOP the Octave falls back to super and matches a fresh class_3756 at the same
			// point.
			assertEquals(new class_3756().method_16447(3, 4, 5, 0, 0), new Octave(7).method_16447(3, 4, 5, 0, 0));
			return null;
		});
	}

	/**
	 * Compares four points, some well outside the bounds (down to -2048.3), with their copies at
	 * plus one X width and minus one Z width, within 1e-9. varies turns true only if some point
	 * differs from the first, so a constant sampler fails even though it repeats.
	 */
	private static void assertRepeats(double scale, DoubleBinaryOperator sampler) {
		boolean varies = false;
		double first = sampler.applyAsDouble(13.25, -40.5);
		for (double[] p : new double[][] {{13.25, -40.5}, {-300.5, 77.75}, {511.9, 700.1}, {-2048.3, -9.6}}) {
			double here = sampler.applyAsDouble(p[0], p[1]);
			assertEquals(here, sampler.applyAsDouble(p[0] + WIDTH_X, p[1]), 1e-9, "x repeats at scale " + scale);
			assertEquals(here, sampler.applyAsDouble(p[0], p[1] - WIDTH_Z), 1e-9, "z repeats at scale " + scale);
			varies |= here != first;
		}
		assertTrue(varies, "the noise is not flat");
	}
}
