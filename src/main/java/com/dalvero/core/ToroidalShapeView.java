/*
 * Adapts a WorldFold to the API's ToroidalShape, forwarding folding and nearest-copy queries to
 * the fold and to the per-axis WrapDomains it exposes. Open axes report Integer.MIN_VALUE and
 * Integer.MAX_VALUE as their range ends. Every oriented query pairs its result with the identity
 * orientation except the box query, which converts the fold's FoldOrientation into the API's
 * Orientation.
 */
package com.dalvero.core;

import com.dalvero.api.v1.SeamShift;
import com.dalvero.api.v1.ToroidalShape;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;

/**
 * The API's {@link ToroidalShape} over a {@link WorldFold}. On an axis that does not loop the canonical range is the
 * whole axis and its width is reported as zero.
 */
public final class ToroidalShapeView implements ToroidalShape {
	private final WorldFold fold;

	/** The shape of {@code fold}. */
	public ToroidalShapeView(WorldFold fold) {
		this.fold = fold;
	}

	@Override
	public boolean loops(class_2350.class_2351 axis) {
		return fold.bounds().loops(axis);
	}

	@Override
	public int minBlock(class_2350.class_2351 axis) {
		WrapDomain domain = fold.blockDomain(axis);
		// A loop's range starts at domain.min(); an open axis has no start, so the smallest int
		// stands in for it.
		return domain.loops() ? domain.min() : Integer.MIN_VALUE;
	}

	@Override
	public int maxBlock(class_2350.class_2351 axis) {
		WrapDomain domain = fold.blockDomain(axis);
		// The last canonical block is min + width - 1: with min 0 and width 512 that is 511.
		return domain.loops() ? domain.min() + domain.width() - 1 : Integer.MAX_VALUE;
	}

	@Override
	public int widthBlocks(class_2350.class_2351 axis) {
		return fold.blockDomain(axis).width();
	}

	@Override
	public int minChunk(class_2350.class_2351 axis) {
		WrapDomain domain = chunkDomain(axis);
		return domain.loops() ? domain.min() : Integer.MIN_VALUE;
	}

	@Override
	public int maxChunk(class_2350.class_2351 axis) {
		WrapDomain domain = chunkDomain(axis);
		return domain.loops() ? domain.min() + domain.width() - 1 : Integer.MAX_VALUE;
	}

	@Override
	public int widthChunks(class_2350.class_2351 axis) {
		return chunkDomain(axis).width();
	}

	@Override
	public double foldCoord(class_2350.class_2351 axis, double pos) {
		// Y also goes through this call, since WorldLoopBounds.axis answers AxisBounds.OPEN for
		// it.
		return fold.blockDomain(axis).wrap(pos);
	}

	@Override
	public int foldBlock(class_2350.class_2351 axis, int block) {
		return fold.blockDomain(axis).wrap(block);
	}

	@Override
	public int foldChunk(class_2350.class_2351 axis, int chunk) {
		return chunkDomain(axis).wrap(chunk);
	}

	@Override
	public class_2338 fold(class_2338 pos) {
		return fold.fold(pos);
	}

	@Override
	public class_243 fold(class_243 pos) {
		return fold.fold(pos);
	}

	@Override
	public class_1923 fold(class_1923 pos) {
		return fold.fold(pos);
	}

	@Override
	public class_243 nearestCopy(class_243 position, class_243 target) {
		return fold.nearestCopy(position, target);
	}

	@Override
	public double nearestCoord(class_2350.class_2351 axis, double point, double target) {
		return fold.blockDomain(axis).unwrapAround(point, target);
	}

	@Override
	public class_2338 nearestCopy(class_2338 position, class_2338 target) {
		return fold.nearestCopy(position, target);
	}

	@Override
	public class_238 nearestCopy(class_243 position, class_238 box) {
		// Only the moved box is kept; the orientation foldBox returns is always the identity
		// there, so nothing is lost.
		return fold.foldBox(position, box).value();
	}

	@Override
	public SeamShift shiftToNearestCopy(class_243 point, class_243 target) {
		// The shift is the nearest copy minus the target on X and Z only, ignoring Y. Example:
		// period 512, target x 10, point x 500 gives nearest x 522, so the shift is 512.
		class_243 nearest = fold.nearestCopy(point, target);
		// The shift is whole periods, so rounding only removes floating-point noise.
		return new DeckTransformation((int) Math.round(nearest.field_1352 - target.field_1352),
				(int) Math.round(nearest.field_1350 - target.field_1350));
	}

	@Override
	public SeamShift shiftToNearestCopy(class_2338 point, class_2338 target) {
		class_2338 nearest = fold.nearestCopy(point, target);
		// Block coordinates are already whole, so this difference needs no rounding.
		return new DeckTransformation(nearest.method_10263() - target.method_10263(), nearest.method_10260() - target.method_10260());
	}

	@Override
	public class_243 shortestDelta(class_243 from, class_243 to) {
		// Subtracting from the nearest copy of to gives the shortest vector across the seam; its Y
		// part is the plain difference, to.y minus from.y.
		return fold.nearestCopy(from, to).method_1020(from);
	}

	/** Copies are translations, which act on each axis alone. */
	@Override
	public boolean decomposesPerAxis() {
		return true;
	}

	/** Copies are whole-chunk translations, which move no index inside a chunk. */
	@Override
	public boolean preservesLocalIndices() {
		return true;
	}

	@Override
	public Oriented<class_2338> foldOriented(class_2338 pos) {
		return translated(fold(pos));
	}

	@Override
	public Oriented<class_243> foldOriented(class_243 pos) {
		return translated(fold(pos));
	}

	@Override
	public Oriented<class_1923> foldOriented(class_1923 pos) {
		return translated(fold(pos));
	}

	@Override
	public Oriented<class_243> nearestCopyOriented(class_243 position, class_243 target) {
		return translated(nearestCopy(position, target));
	}

	@Override
	public Oriented<class_2338> nearestCopyOriented(class_2338 position, class_2338 target) {
		return translated(nearestCopy(position, target));
	}

	@Override
	public Oriented<class_238> nearestCopyOriented(class_243 position, class_238 box) {
		WorldFold.Folded<class_238> folded = fold.foldBox(position, box);
		FoldOrientation orientation = folded.orientation();
		// FoldOrientation's two flags map one to one onto the API's Orientation.
		return new Oriented<>(folded.value(), new Orientation(orientation.flipsX(), orientation.flipsZ()));
	}

	private WrapDomain chunkDomain(class_2350.class_2351 axis) {
		// WorldFold exposes only block domains, so chunk arithmetic is rebuilt from its bounds on
		// every call; the vertical axis gets the open domain.
		return fold.bounds().axis(axis).chunkDomain();
	}

	private static <T> Oriented<T> translated(T value) {
		return new Oriented<>(value, Orientation.IDENTITY);
	}
}
