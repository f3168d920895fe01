/*
 * Keeps, per thread, the fold and sample details that noise samplers read while world generation
 * runs. withTransformer and withRouterBuild set one field around a piece of work and restore it in
 * finally. Context's scopes set the scales or a full binding, and close restores the values
 * captured when the scope was created, so scopes must close in reverse order of opening. Each
 * thread starts with the NOOP fold, horizontal scale 1 and vertical share -1.
 */
package com.dalvero.engine.noise;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;

import java.util.function.Supplier;

import org.jspecify.annotations.Nullable;

/**
 * The fold bound for the world-generation work running on this thread, with what the samplers beneath need to know
 * about the sample in progress: its horizontal scale in noise cells per block, its vertical share, and which world
 * axis each input slot carries. Outside bound work the open world is bound, so samplers keep the game's own values.
 */
public final class GenerationTransformerContext {

	/**
	 * withInitial gives each thread its own Context on first use, so scopes on one thread never
	 * touch another thread's state.
	 */
	private static final ThreadLocal<Context> CURRENT = ThreadLocal.withInitial(Context::new);

	/** This thread's context. */
	public static Context context() {
		return CURRENT.get();
	}

	/** Runs {@code work} with {@code fold} bound, and binds the earlier fold again afterwards, also when it throws. */
	public static <T> T withTransformer(WorldFold fold, Supplier<T> work) {
		Context context = context();
		// Saving the previous fold, instead of resetting to NOOP, lets these calls nest.
		WorldFold previous = context.transformer;
		context.transformer = fold;
		try {
			return work.get();
		} finally {
			context.transformer = previous;
		}
	}

	/** {@link #withTransformer} for work that returns nothing. */
	public static void runWithTransformer(WorldFold fold, Runnable work) {
		withTransformer(fold, () -> {
			work.run();
			return null;
		});
	}

	/** Runs {@code work}, which builds a generator's random state, with {@code fold} (or none) as the router's fold. */
	public static <T> T withRouterBuild(@Nullable WorldFold fold, Supplier<T> work) {
		Context context = context();
		WorldFold previous = context.routerBuild;
		context.routerBuild = fold;
		try {
			return work.get();
		} finally {
			context.routerBuild = previous;
		}
	}

	/** How many blocks of height one horizontal block spans in a noise sampled at these scales; -1 when flat-scaled. */
	public static double verticalShare(double xzScale, double yScale) {
		// For example, xzScale 0.25 and yScale 0.125 give 0.5. A zero xzScale returns the -1 flat
		// marker instead of dividing.
		return xzScale == 0.0 ? -1.0 : yScale / xzScale;
	}

	/** One thread's binding. */
	public static final class Context {
		private WorldFold transformer = WorldFolds.NOOP;
		private @Nullable WorldFold routerBuild;
		private double horizontalScale = 1.0;
		private double verticalShare = -1.0;
		private SlotAxes slotAxes = SlotAxes.DEFAULT;

		/** The bound fold; the open world when nothing is bound. */
		public WorldFold transformer() {
			return transformer;
		}

		/** The bound fold, or null when it does not loop. */
		public @Nullable WorldFold wrappedTransformer() {
			return transformer.isWrapped() ? transformer : null;
		}

		/** The fold of the random state being built, or null when none is. */
		public @Nullable WorldFold routerBuildTransformer() {
			return routerBuild;
		}

		/** The sample's horizontal scale, in noise cells per block. */
		public double horizontalScale() {
			return horizontalScale;
		}

		/** The sample's vertical share, as {@link GenerationTransformerContext#verticalShare} gives it. */
		public double verticalShare() {
			return verticalShare;
		}

		/** What each input slot of the sample carries. */
		public SlotAxes slotAxes() {
			return slotAxes;
		}

		/** Sets the horizontal scale until the scope closes. */
		public ScaleScope withScale(double cells) {
			// The scope must be made before the field is set, because ScaleScope captures the
			// current values in its field initialisers; swapping these lines would make close
			// restore the new scale.
			ScaleScope scope = new ScaleScope();
			horizontalScale = cells;
			return scope;
		}

		/** Sets the horizontal scale and the vertical share until the scope closes. */
		public ScaleScope withScale(double cells, double share) {
			ScaleScope scope = new ScaleScope();
			horizontalScale = cells;
			// The one-argument withScale leaves the share as it was, but both forms restore both
			// values on close.
			verticalShare = share;
			return scope;
		}

		/** A scope whose scale is set by {@link ScaleScope#rescale}, for samples taken at several scales in a row. */
		public ScaleScope openScale() {
			// Captures the scales without changing them. rescale then sets the horizontal scale
			// for each sample, and close restores the captured values.
			return new ScaleScope();
		}

		/** Binds {@code fold}, the slot layout and the scales until the scope closes. */
		public BindingScope bind(WorldFold fold, SlotAxes axes, double cells, double share) {
			// As with ScaleScope, the scope is made first so it captures the old binding.
			BindingScope scope = new BindingScope();
			transformer = fold;
			slotAxes = axes;
			horizontalScale = cells;
			verticalShare = share;
			return scope;
		}

		/** Restores the scales a {@code withScale} or {@code openScale} replaced. */
		public final class ScaleScope implements AutoCloseable {
			/**
			 * These initialisers read the enclosing Context's fields when the scope is
			 * constructed.
			 */
			private final double previousScale = horizontalScale;
			private final double previousShare = verticalShare;

			/** Sets the scale for the next sample. */
			public void rescale(double cells) {
				// Leaves the vertical share alone; close still restores the share captured at
				// opening.
				horizontalScale = cells;
			}

			@Override
			public void close() {
				horizontalScale = previousScale;
				verticalShare = previousShare;
			}
		}

		/** Restores the binding a {@code bind} replaced. */
		public final class BindingScope implements AutoCloseable {
			/**
			 * routerBuild is not among the captured values; only withRouterBuild restores it.
			 */
			private final WorldFold previousTransformer = transformer;
			private final SlotAxes previousAxes = slotAxes;
			private final double previousScale = horizontalScale;
			private final double previousShare = verticalShare;

			@Override
			public void close() {
				transformer = previousTransformer;
				slotAxes = previousAxes;
				horizontalScale = previousScale;
				verticalShare = previousShare;
			}
		}
	}

	private GenerationTransformerContext() {}
}
