/*
 * Collects hooks that run once a wrapped dimension's random state exists, and runs them in
 * registration order. Registration goes through RegistrationBoundary.STARTUP, so adding a hook
 * throws once that boundary is closed; running hooks never checks it.
 */
package com.dalvero.core;

import com.dalvero.api.v1.ToroidalShape;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_7138;

import org.jspecify.annotations.Nullable;

/** Hooks that run at fixed moments of a wrapped dimension's world generation; registered during startup only. */
public final class GenerationMoments {

	/** Runs when a wrapped dimension's random state has been built. */
	@FunctionalInterface
	public interface AtRandomState {
		void run(class_7138 randomState, ToroidalShape shape, @Nullable FlatShape options, int seaLevel);
	}

	/**
	 * Copy-on-write, so a run iterates a snapshot and a hook added during a run is only seen by
	 * the next run.
	 */
	private static final List<AtRandomState> AT_RANDOM_STATE = new CopyOnWriteArrayList<>();

	/** Registers a hook for {@link #runAtRandomState}; refused once the server has started. */
	public static void atRandomState(AtRandomState hook) {
		RegistrationBoundary.STARTUP.requireOpen("a random-state hook");
		AT_RANDOM_STATE.add(hook);
	}

	/** Runs every random-state hook, in registration order. */
	public static void runAtRandomState(class_7138 randomState, ToroidalShape shape, @Nullable FlatShape options,
			int seaLevel) {
		for (AtRandomState hook : AT_RANDOM_STATE) {
			hook.run(randomState, shape, options, seaLevel);
		}
	}

	private GenerationMoments() {}
}
