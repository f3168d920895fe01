/*
 * Gives the nearest copy for vectors, block positions and chunk positions alike, so that callers
 * need no null check on the fold.
 */
package com.dalvero.engine.fold;

import com.dalvero.core.WorldFold;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jspecify.annotations.Nullable;

/** The copy of a target nearest a seat, through a fold that may be absent: without one the target is returned. */
public final class NearestCopy {

	/**
	 * The three overloads differ only in their coordinate type; each passes seat as the reference
	 * point to the fold's matching nearestCopy.
	 */
	public static class_243 toward(@Nullable WorldFold fold, class_243 seat, class_243 target) {
		return fold == null ? target : fold.nearestCopy(seat, target);
	}

	public static class_2338 toward(@Nullable WorldFold fold, class_2338 seat, class_2338 target) {
		return fold == null ? target : fold.nearestCopy(seat, target);
	}

	public static class_1923 toward(@Nullable WorldFold fold, class_1923 seat, class_1923 target) {
		return fold == null ? target : fold.nearestCopy(seat, target);
	}

	private NearestCopy() {}
}
