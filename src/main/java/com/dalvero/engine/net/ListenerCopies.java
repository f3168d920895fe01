/*
 * Collects, for a broadcast from one origin, the copy of that origin nearest each accepting
 * listener, so the caller can act once per distinct copy rather than once per player. Both
 * overloads keep the order in which players were first seen, through a LinkedHashSet, and drop
 * equal copies.
 */
package com.dalvero.engine.net;

import com.dalvero.core.WorldFold;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;

/** The copies of an origin that the listeners of a broadcast stand nearest to, each once. */
public final class ListenerCopies {

	/** For every listener {@code listens} accepts, the copy of {@code origin} nearest it; duplicates merged. */
	public static List<class_243> nearestTo(WorldFold fold, List<class_3222> players, Predicate<class_3222> listens,
			class_243 origin) {
		Set<class_243> copies = new LinkedHashSet<>();
		for (class_3222 player : players) {
			// Listeners standing in the same copy yield equal copies, which the set merges. An
			// empty or fully rejected player list gives an empty list.
			if (listens.test(player)) copies.add(fold.nearestCopy(player.method_19538(), origin));
		}
		return new ArrayList<>(copies);
	}

	/** The block form of {@link #nearestTo(WorldFold, List, Predicate, class_243)}. */
	public static List<class_2338> nearestTo(WorldFold fold, List<class_3222> players, Predicate<class_3222> listens,
			class_2338 origin) {
		Set<class_2338> copies = new LinkedHashSet<>();
		for (class_3222 player : players) {
			if (listens.test(player)) copies.add(fold.nearestCopy(player.method_24515(), origin));
		}
		return new ArrayList<>(copies);
	}

	private ListenerCopies() {}
}
