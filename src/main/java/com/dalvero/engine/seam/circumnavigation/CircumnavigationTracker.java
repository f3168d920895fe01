/*
 * Called per sample for a server player. It remembers the player's dimension and position in a
 * weak, synchronized map keyed by player. It then adds the step from the previous sample, taken to
 * the nearest copy, to the player's SeamTravel on each axis the fold loops. Y is never counted.
 */
package com.dalvero.engine.seam.circumnavigation;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * Counts a player's travel across the seam. Each sample adds the shortest way from the last sampled position to
 * the new one, so walking across the seam and being carried back onto the canonical copy adds the step walked, and
 * a full lap adds the width of the axis. A change of dimension starts over without adding anything.
 */
public final class CircumnavigationTracker {

	private record Sample(class_5321<class_1937> dimension, class_243 position) {
	}

	/**
	 * Weak keys let an unreferenced player's entry be collected, and the synchronized wrapper
	 * serialises concurrent sample calls.
	 */
	private static final Map<class_3222, Sample> LAST = Collections.synchronizedMap(new WeakHashMap<>());

	/** Adds {@code player}'s travel since its last sample to its {@link SeamTravel}. */
	public static void sample(class_3222 player) {
		class_1937 level = player.method_37908();
		class_243 position = player.method_19538();
		// The new sample is stored before any early return. As a result, the first sample, an open
		// level or a dimension change only reset the baseline and add nothing.
		Sample last = LAST.put(player, new Sample(level.method_27983(), position));
		WorldFold fold = WorldLoopAttachments.wrappedTransformerOf(level);
		if (last == null || fold == null || !last.dimension().equals(level.method_27983())) return;
		// For example, on an x width of 1024, last at x=511.5 and now at -511.5 after crossing:
		// the nearest copy of the new position is 512.5, so the step is +1, not -1023.
		class_243 step = fold.nearestCopy(last.position(), position).method_1020(last.position());
		SeamTravel.Dimension travel = SeamTravel.of(player).in(level.method_27983());
		if (fold.bounds().x().loops()) travel.add(class_2350.class_2351.field_11048, step.field_1352);
		if (fold.bounds().z().loops()) travel.add(class_2350.class_2351.field_11051, step.field_1350);
	}

	private CircumnavigationTracker() {}
}
