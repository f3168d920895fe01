package com.dalvero.api.v1;

import com.dalvero.core.FoldOrientation;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * The shape of a world fold: the geometry and topology a consumer reasons about without the engine's internals. Obtained
 * via {@code DalveRoApi.shapeOf(level)}. Uses plain vanilla types, never engine types.
 */
public interface ToroidalShape {

	// ---- fold predicates ----

	/**
	 * True when this {@code axis} wraps.
	 */
	boolean loops(class_2350.class_2351 axis);

	// ---- the fold's geometry ----

	/** Lowest canonical block coordinate on {@code axis}. */
	int minBlock(class_2350.class_2351 axis);

	/** Highest canonical block coordinate on {@code axis}. */
	int maxBlock(class_2350.class_2351 axis);

	/** Number of canonical blocks the fold spans on {@code axis}. */
	int widthBlocks(class_2350.class_2351 axis);

	/** The lowest canonical chunk coordinate on {@code axis}. Pair with {@link #foldChunk}. */
	int minChunk(class_2350.class_2351 axis);

	/** The highest canonical chunk coordinate on {@code axis}. Pair with {@link #foldChunk}. */
	int maxChunk(class_2350.class_2351 axis);

	/** The span of {@code axis} in chunk coordinates. */
	int widthChunks(class_2350.class_2351 axis);

	// ---- folding single coordinates ----

	/** The coordinate {@code pos} on {@code axis} folded to canonical. */
	double foldCoord(class_2350.class_2351 axis, double pos);

	/** The block coordinate on {@code axis} folded to canonical. */
	int foldBlock(class_2350.class_2351 axis, int block);

	/** The chunk coordinate on {@code axis} folded to canonical. */
	int foldChunk(class_2350.class_2351 axis, int chunk);

	// ---- full-3D helpers ----

	/** The canonical block of {@code pos}, every looping axis folded. */
	class_2338 fold(class_2338 pos);

	/** The canonical position of {@code pos}, every looping axis folded. */
	class_243 fold(class_243 pos);

	/** The canonical chunk of {@code pos}, every looping axis folded. */
	class_1923 fold(class_1923 pos);

	/** The copy of {@code target} nearest {@code position}. */
	class_243 nearestCopy(class_243 position, class_243 target);

	/** The coordinate on {@code axis} of the copy of {@code target} nearest {@code point}. */
	double nearestCoord(class_2350.class_2351 axis, double point, double target);

	/** The copy of {@code target} nearest {@code position}. */
	class_2338 nearestCopy(class_2338 position, class_2338 target);

	/** The copy of {@code box} nearest {@code position}. */
	class_238 nearestCopy(class_243 position, class_238 box);

	/**
	 * The shift that carries {@code target} to its copy nearest {@code point}, captured so the same shift can be applied to
	 * related values with {@link SeamShift#apply}.
	 */
	SeamShift shiftToNearestCopy(class_243 point, class_243 target);

	/** The block counterpart of {@link #shiftToNearestCopy(class_243, class_243)}. */
	SeamShift shiftToNearestCopy(class_2338 point, class_2338 target);

	/** The shortest displacement from {@code from} to {@code to}, crossing the seam when that is shorter. */
	class_243 shortestDelta(class_243 from, class_243 to);

	/**
	 * True iff the fold can be applied to each axis independently.
	 */
	boolean decomposesPerAxis();

	/**
	 * True iff the fold moves no local index: a chunk's local block/section/biome index is the same in the canonical chunk
	 * as in every copy, so a held local index may ride a nearest-copy shift unchanged.
	 */
	boolean preservesLocalIndices();

	/** {@link #fold(class_2338)} together with the orientation that places the result. */
	Oriented<class_2338> foldOriented(class_2338 pos);

	/** {@link #fold(class_243)} together with the orientation that places the result. */
	Oriented<class_243> foldOriented(class_243 pos);

	/** {@link #fold(class_1923)} together with the orientation that places the result. */
	Oriented<class_1923> foldOriented(class_1923 pos);

	/** {@link #nearestCopy(class_243, class_243)} together with the orientation that places the result. */
	Oriented<class_243> nearestCopyOriented(class_243 position, class_243 target);

	/** {@link #nearestCopy(class_2338, class_2338)} together with the orientation that places the result. */
	Oriented<class_2338> nearestCopyOriented(class_2338 position, class_2338 target);

	/** {@link #nearestCopy(class_243, class_238)} together with the orientation that places the result. */
	Oriented<class_238> nearestCopyOriented(class_243 position, class_238 box);

	/**
	 * A shape value's orientation: whether the X and Z axes are flipped. Translation only when {@link #isIdentity}.
	 */
	record Orientation(boolean flipsX, boolean flipsZ) {

		/** The unflagged orientation — translation only. */
		public static final Orientation IDENTITY = new Orientation(false, false);

		/** True when this is the translation-only orientation. */
		public boolean isIdentity() {
			// Each flag counts on its own: (true, true) is not identity even though the two
			// reflections together form a half-turn; only (false, false) is translation only.
			return !flipsX && !flipsZ;
		}

		/** True when the orientation preserves handedness. */
		public boolean preservesHandedness() {
			// Delegates to the engine orientation, so API callers and the engine always agree on
			// handedness for the same two flags.
			return fold().preservesHandedness();
		}

		/** Reflects a horizontal delta by any active flip. */
		public class_243 applyToDelta(class_243 delta) {
			// Only the flips act on a delta; a seam copy's offset drops out of a difference of
			// positions, so the delta is reflected, never translated.
			return fold().applyToDelta(delta);
		}

		/**
		 * Rebuilt from the two flags on each call, so the record's components stay plain booleans
		 * and no engine type leaks into the API signatures.
		 */
		private FoldOrientation fold() {
			return FoldOrientation.of(flipsX, flipsZ);
		}
	}

	/** A value and the orientation that places it. */
	record Oriented<T>(T value, Orientation orientation) {

		/** True when the orientation is translation only. */
		public boolean isIdentity() {
			// Only the orientation decides this: an identity Oriented value may still be a
			// translated copy, not the input it came from.
			return orientation.isIdentity();
		}
	}

}
