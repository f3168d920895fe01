/*
 * Maps a set of block positions through a function supplied by the caller and collects the results
 * into a fresh set.
 */
package com.dalvero.engine.fold;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.UnaryOperator;

import net.minecraft.class_2338;

/** A set of targets, each replaced by the copy that {@code copyOf} chooses for it. */
public final class FoldedCopies {

	/** The chosen copies, in the targets' order; targets that share a copy become one. */
	public static Set<class_2338> of(Set<class_2338> targets, UnaryOperator<class_2338> copyOf) {
		// LinkedHashSet keeps the first-seen order and drops any copy that an earlier target
		// already produced.
		Set<class_2338> copies = new LinkedHashSet<>();
		for (class_2338 target : targets) {
			copies.add(copyOf.apply(target));
		}
		return copies;
	}

	private FoldedCopies() {}
}
