/*
 * Builds hash sets whose add, contains and remove first fold a position onto its canonical copy,
 * so any copy of a block finds the same entry.
 */
package com.dalvero.compat.create;

import com.dalvero.core.WorldFold;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

/** Sets of block positions keyed by their canonical copies, so every copy of a block is the same member. */
public final class CanonicalPositionKeys {

	/** An empty set that folds each position it is given through {@code level}'s fold. */
	public static Set<class_2338> set(class_1922 level) {
		// A getter that is not a full level gives foldOf no level, and the open-world fold it then
		// returns keeps positions as they are given.
		WorldFold fold = CreateSeamFold.foldOf(level instanceof class_1937 world ? world : null);
		return new HashSet<>() {
			@Override
			public boolean add(class_2338 pos) {
				// Members are stored folded, so iterating the set yields canonical positions, not
				// the copies that were added.
				return super.add(fold.fold(pos));
			}

			@Override
			public boolean contains(Object o) {
				// An object that is not a block position is never a member.
				return o instanceof class_2338 pos && super.contains(fold.fold(pos));
			}

			@Override
			public boolean remove(Object o) {
				return o instanceof class_2338 pos && super.remove(fold.fold(pos));
			}
		};
	}

	private CanonicalPositionKeys() {}
}
