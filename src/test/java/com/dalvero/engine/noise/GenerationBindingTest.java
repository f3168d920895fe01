/*
 * Checks GenerationTransformerContext, which binds a world fold for the length of a piece of
 * generation work. Also checks PeriodicityCheck, which samples a level's noise router and must
 * tell a repeating generator from one that does not repeat. A binding must be undone on every
 * exit, whether nested or thrown, leaving WorldFolds.NOOP as the unbound value. levelSampling puts
 * one density function into every router slot, so the check sees only that function.
 */
package com.dalvero.engine.noise;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvero.TestWorlds;
import com.dalvero.core.FlatShape;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.core.WorldLoopAttachments;

import java.util.Random;

import net.minecraft.class_6910;
import net.minecraft.class_6953;
import net.minecraft.class_7138;

import org.junit.jupiter.api.Test;

class GenerationBindingTest {

	@Test
	void whileAChunkGeneratesTheLevelsFoldIsBoundAndNothingAfterwardsEvenWhenTheWorkThrows() {
		TestWorlds.Level level = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, -512, 1024));
		WorldFold fold = WorldLoopAttachments.transformerOf(level);
		GenerationTransformerContext.withTransformer(fold, () -> {
			// wrappedTransformer gives back the bound fold itself when the level loops.
			assertSame(fold, GenerationTransformerContext.context().wrappedTransformer());
			GenerationTransformerContext.runWithTransformer(WorldFolds.NOOP,
					() -> assertSame(WorldFolds.NOOP, GenerationTransformerContext.context().transformer()));
			assertSame(fold, GenerationTransformerContext.context().transformer(), "a nested binding gives the outer one back");
			return null;
		});
		// Outside the binding, the transformer is NOOP again.
		assertSame(WorldFolds.NOOP, GenerationTransformerContext.context().transformer());
		// The exception passes out of withTransformer unchanged, and the binding is still undone
		// afterwards.
		assertThrows(IllegalStateException.class, () -> GenerationTransformerContext.withTransformer(fold, () -> {
			throw new IllegalStateException("generation failed");
		}));
		assertSame(WorldFolds.NOOP, GenerationTransformerContext.context().transformer());
	}

	@Test
	void thePeriodicityCheckPassesARepeatingGeneratorAndReportsOneThatDoesNot() {
		PeriodicSamplersTest.Octave octave = new PeriodicSamplersTest.Octave(3);
		// The octave is read inside a withScale(1/32) scope that the try block closes again, with
		// y divided by 32.
		class_6910 periodic = new Sampled((x, y, z) -> {
			try (var scope = GenerationTransformerContext.context().withScale(1.0 / 32)) {
				return octave.method_16447(x, y / 32.0, z, 0, 0);
			}
		});
		// Seeding java.util.Random from x * 31 + z gives values with no relation between copies,
		// so the check must report this one.
		class_6910 raw = new Sampled((x, y, z) -> new Random(x * 31L + z).nextDouble());
		assertTrue(PeriodicityCheck.runOnce(levelSampling(periodic), WorldLoopAttachments.transformerOf(levelSampling(periodic))));
		TestWorlds.Level broken = levelSampling(raw);
		assertFalse(PeriodicityCheck.runOnce(broken, WorldLoopAttachments.transformerOf(broken)));
	}

	private static TestWorlds.Level levelSampling(class_6910 finalDensity) {
		// X over [-512, 512) and Z over [0, 256).
		TestWorlds.Level level = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, 0, 256));
		class_7138 noise = new class_7138();
		// All fifteen slots hold the same function, so whichever slot the check reads, it reads
		// this one.
		noise.noiseRouter = new class_6953(finalDensity, finalDensity, finalDensity, finalDensity, finalDensity, finalDensity,
				finalDensity, finalDensity, finalDensity, finalDensity, finalDensity, finalDensity, finalDensity, finalDensity,
				finalDensity);
		level.method_14178().noiseConfig = noise;
		return level;
	}

	@FunctionalInterface
	interface BlockSampler {
		double sample(int x, int y, int z);
	}

	/** A density function of the block position. */
	record Sampled(BlockSampler sampler) implements class_6910 {
		@Override
		public double method_40464(class_6910.class_6912 pos) {
			// Only the block coordinates of the context reach the sampler.
			return sampler.sample(pos.comp_371(), pos.comp_372(), pos.comp_373());
		}

		@Override
		public void method_40470(double[] densities, class_6910.class_6911 applier) {
			// Fills the array by handing this function to the applier.
			applier.method_40478(densities, this);
		}

		@Override
		public class_6910 method_40469(class_6910.class_6915 visitor) {
			return visitor.apply(this);
		}

		@Override
		public double comp_377() {
			return -1;
		}

		@Override
		public double comp_378() {
			return 1;
		}

		@Override
		public net.minecraft.class_7243<? extends class_6910> method_41062() {
			throw new UnsupportedOperationException();
		}
	}
}
