/*
 * Maps the horizontal scales a density graph declares onto rungs that are whole multiples of
 * 1/quantum, so a noise sampled at a rung fits whole cells across the looping widths. The `of`
 * method walks the graph once from the given roots and gathers each noise holder's declared
 * scales. The `install` method then gives rungs to the union of all scales and publishes one
 * read-only map per holder into the static INSTALLED map. The `installedScale` method reads that
 * map from sampling code and gives back the declared scale for any holder or scale that has not
 * been installed. Installing again for a holder replaces its earlier map.
 */
package com.dalvero.engine.noise;

import com.dalvero.core.WorldFold;
import com.google.common.collect.MapMaker;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.class_2350;
import net.minecraft.class_6910;
import net.minecraft.class_6916;

/**
 * The horizontal scales a wrapped dimension's noises are sampled at. Each declared scale is moved to the nearest
 * scale that fits a whole number of cells across the world, and two declared scales are never moved onto the same
 * one, so noises that differ keep differing. The ladder of a random state is read from its router's root functions.
 */
public final class NoiseScaleLadder {

	/** The installed scales of each noise, by declared scale. */
	private static final Map<class_6910.class_7270, Map<Double, Double>> INSTALLED = new MapMaker().weakKeys().makeMap();

	private final int quantum;
	private final Map<class_6910.class_7270, Set<Double>> declared;

	private NoiseScaleLadder(int quantum, Map<class_6910.class_7270, Set<Double>> declared) {
		this.quantum = quantum;
		this.declared = declared;
	}

	/** The ladder for the noises reachable from {@code roots}; scales step by whole cells across the fold's widths. */
	public static NoiseScaleLadder of(WorldFold fold, List<class_6910> roots) {
		int x = fold.blockDomain(class_2350.class_2351.field_11048).width();
		int z = fold.blockDomain(class_2350.class_2351.field_11051).width();
		// A scale that is a multiple of 1/gcd fits whole cells across both looping widths.
		int quantum = x == 0 ? z : z == 0 ? x : gcd(x, z);
		Map<class_6910.class_7270, Set<Double>> declared = new IdentityHashMap<>();
		// Nodes are compared by identity, so a function shared by several parents is read only
		// once. The order the queue visits nodes in does not change the result, because scales
		// collect into sets.
		Set<class_6910> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		Deque<class_6910> pending = new ArrayDeque<>(roots);
		while (!pending.isEmpty()) {
			class_6910 node = pending.pop();
			if (!seen.add(node)) continue;
			if (node instanceof class_6916.class_6931 noise) {
				// A holder's scales go into a TreeSet, so a scale declared twice for the same
				// holder is kept once.
				declared.computeIfAbsent(noise.comp_387(), holder -> new TreeSet<>()).add(noise.comp_388());
			} else if (node instanceof class_6916.class_6940 shifted) {
				declared.computeIfAbsent(shifted.comp_664(), holder -> new TreeSet<>()).add(shifted.comp_399());
			}
			// Children are queued for matched nodes too, so noises nested under a noise node are
			// still found.
			pending.addAll(DensityFunctionChildren.of(node));
		}
		return new NoiseScaleLadder(quantum, declared);
	}

	/** Puts this ladder's scales in force for its noises. */
	public void install() {
		// The scales of all holders are pooled and sorted in ascending order. A declared scale
		// therefore gets the same rung whichever noise declares it, and rungs are given out from
		// smallest to largest.
		TreeSet<Double> all = new TreeSet<>();
		declared.values().forEach(all::addAll);
		Map<Double, Double> rungs = new HashMap<>();
		double last = 0.0;
		for (double scale : all) {
			// Round to the nearest whole number of cells per quantum, with at least one cell. With
			// quantum 2048, scale 0.25 gives 512/2048, which is 0.25, and scale 0.0001 rounds to
			// 0, so it is raised to 1/2048.
			double rung = Math.max(1, Math.round(scale * quantum)) / (double) quantum;
			// Two scales that round to the same rung are split apart. For example, 0.25 and 0.2501
			// both round to 512/2048, so the second is bumped to 513/2048. A bump can push later
			// scales up in turn.
			if (scale > 0.0 && rung <= last) rung = last + 1.0 / quantum;
			// A declared scale of zero keeps zero, so a noise that does not vary horizontally
			// stays that way.
			rungs.put(scale, scale == 0.0 ? 0.0 : rung);
			// Max keeps a zero entry from lowering `last`, which is the bar the next positive rung
			// must clear.
			last = Math.max(last, rungs.get(scale));
		}
		declared.forEach((holder, scales) -> {
			Map<Double, Double> installed = new HashMap<>();
			scales.forEach(scale -> installed.put(scale, rungs.get(scale)));
			// INSTALLED has weak keys, so a holder dropped elsewhere takes its map with it. Each
			// install replaces the holder's previous entry.
			INSTALLED.put(holder, Map.copyOf(installed));
		});
	}

	/** The scale {@code noise} is sampled at for the declared {@code scale}; the declared one without a ladder. */
	public static double installedScale(class_6910.class_7270 noise, double scale) {
		Map<Double, Double> installed = INSTALLED.get(noise);
		// A scale that was never declared for this holder passes through unchanged.
		return installed == null ? scale : installed.getOrDefault(scale, scale);
	}

	private static int gcd(int a, int b) {
		// Euclid's algorithm. Callers pass the two widths only when both are non-zero.
		return b == 0 ? a : gcd(b, a % b);
	}
}
