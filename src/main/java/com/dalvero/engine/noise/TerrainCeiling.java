/*
 * Rebuilds noise settings with the router's final density wrapped in Ceiling, copying every other
 * component in the same order. Ceiling blends the inner density linearly toward -1 over the
 * HEADROOM blocks above `top - HEADROOM`, and at and above `top` it is -1. Ceiling also carries
 * itself through visitor mapping and reports bounds that cover the fade.
 */
package com.dalvero.engine.noise;

import net.minecraft.class_5284;
import net.minecraft.class_6910;
import net.minecraft.class_6953;
import net.minecraft.class_7243;

/**
 * Keeps a wrapped dimension's terrain below a ceiling. Compressed climate fields make the terrain vary faster than
 * the game's own, so peaks can reach the top of the world; the ceiling fades the final density to air over the
 * last blocks below the top, and terrain ends there instead of being cut flat by the build limit.
 */
public final class TerrainCeiling {

	/** Blocks below the top of the world over which terrain fades out. */
	private static final int HEADROOM = 16;

	/** {@code settings} with the ceiling on their final density; every other part is kept. */
	public static class_5284 withCeiling(class_5284 settings) {
		class_6953 router = settings.comp_477();
		// `top` is the sum of the two comp_474 values. Fading starts HEADROOM blocks below it.
		int top = settings.comp_474().comp_173() + settings.comp_474().comp_174();
		// Arguments must keep the router constructor's order. Only the twelfth one, the final
		// density, is replaced.
		class_6953 ceiled = new class_6953(router.comp_414(), router.comp_415(), router.comp_416(), router.comp_417(),
				router.comp_420(), router.comp_539(), router.comp_484(), router.comp_423(), router.comp_424(), router.comp_485(),
				router.comp_486(), new Ceiling(router.comp_487(), top - HEADROOM), router.comp_428(), router.comp_429(),
				router.comp_430());
		return new class_5284(settings.comp_474(), settings.comp_475(), settings.comp_476(), ceiled, settings.comp_478(),
				settings.comp_538(), settings.comp_479(), settings.comp_480(), settings.comp_481(), settings.comp_482(),
				settings.comp_483());
	}

	/** {@code density}, lowered linearly to -1 over the {@link #HEADROOM} blocks above {@code fadeFrom}. */
	record Ceiling(class_6910 density, int fadeFrom) implements class_6910 {

		@Override
		public double method_40464(class_6910.class_6912 pos) {
			double value = density.method_40464(pos);
			// `above` counts blocks past fadeFrom along comp_372. At or below fadeFrom, the inner
			// value passes through unchanged.
			int above = pos.comp_372() - fadeFrom;
			if (above <= 0) return value;
			// With fadeFrom 304 and a block at 312, the fade is 0.5, so an inner value of 0.4
			// becomes 0.4 + (-1.4)(0.5), which is -0.3. From 320 up, the fade is 1 and the value
			// is -1.
			double fade = Math.min(1.0, above / (double) HEADROOM);
			return value + (-1.0 - value) * fade;
		}

		@Override
		public void method_40470(double[] densities, class_6910.class_6911 applier) {
			applier.method_40478(densities, this);
		}

		@Override
		public class_6910 method_40469(class_6910.class_6915 visitor) {
			// The inner density is mapped and rewrapped with the same fadeFrom, so router
			// transforms keep the ceiling, and the visitor then sees the new Ceiling.
			return visitor.apply(new Ceiling(density.method_40469(visitor), fadeFrom));
		}

		@Override
		public double comp_377() {
			// The output reaches -1 at the top, so the lower bound is at most -1.
			return Math.min(-1.0, density.comp_377());
		}

		@Override
		public double comp_378() {
			// Fading moves a value toward -1 and never past it, so the inner maximum is kept as
			// the upper bound.
			return density.comp_378();
		}

		@Override
		public class_7243<? extends class_6910> method_41062() {
			// Built only in code, so any attempt to serialise it through a codec throws.
			throw new UnsupportedOperationException("The terrain ceiling is built in code and has no codec");
		}
	}

	private TerrainCeiling() {}
}
