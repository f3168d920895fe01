/*
 * Holds a dimension's loop bounds, with block and chunk WrapDomains derived from them once at
 * construction, and answers every wrap question from those four domains. Queries come in three
 * kinds: whether something lies over the canonical copy, folding onto that copy, and finding the
 * copy nearest a seat. Box helpers split or compare boxes across seams by working on each axis
 * with half-open spans. Results keep the very same instance when nothing moves, and every Folded
 * result carries the identity orientation.
 */
package com.dalvero.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3341;
import net.minecraft.class_4076;

import org.jspecify.annotations.Nullable;

/**
 * One dimension's fold: which horizontal axes loop and where, and how every kind of position is brought onto the
 * canonical copy or to the copy nearest a seat. Copies are translations by whole periods; the vertical axis never
 * loops. On an axis that does not loop every operation is the identity, so {@link WorldFolds#NOOP} changes nothing.
 */
public final class WorldFold {
	private final WorldLoopBounds bounds;
	private final @Nullable FlatShape shape;
	private final List<ForeignFrame> foreignFrames;
	/**
	 * The four domains are cached so hot paths do not rebuild a domain on each call; they stay
	 * consistent with bounds because all are final and set together in the constructor.
	 */
	private final WrapDomain blocksX;
	private final WrapDomain blocksZ;
	private final WrapDomain chunksX;
	private final WrapDomain chunksZ;

	/**
	 * Package-private, so only code in this package can build a fold, as WorldFolds does.
	 */
	WorldFold(WorldLoopBounds bounds, @Nullable FlatShape shape, List<ForeignFrame> foreignFrames) {
		this.bounds = bounds;
		this.shape = shape;
		// List.copyOf takes an immutable copy, so later changes to the caller's list never reach
		// this fold; it also rejects null elements.
		this.foreignFrames = List.copyOf(foreignFrames);
		this.blocksX = bounds.x().blockDomain();
		this.blocksZ = bounds.z().blockDomain();
		this.chunksX = bounds.x().chunkDomain();
		this.chunksZ = bounds.z().chunkDomain();
	}

	/** A value together with the orientation of the copy it was taken from. */
	public record Folded<T>(T value, FoldOrientation orientation) {

		/** A value taken from a translated copy. */
		static <T> Folded<T> translated(T value) {
			return new Folded<>(value, FoldOrientation.IDENTITY);
		}
	}

	// ---- the fold's shape ----

	/** Which axes loop, and their canonical ranges. */
	public WorldLoopBounds bounds() {
		return bounds;
	}

	/** True when any axis loops. */
	public boolean isWrapped() {
		return bounds.loopsAny();
	}

	/** The wrap arithmetic of {@code axis} in blocks; the identity on the vertical or an open axis. */
	public WrapDomain blockDomain(class_2350.class_2351 axis) {
		return bounds.axis(axis).blockDomain();
	}

	/** The options world generation reads for this fold: the shape it was built from, or null when open. */
	public @Nullable FlatShape generationOptions() {
		return shape;
	}

	/** The frames this fold was combined with. */
	public List<ForeignFrame> foreignFrames() {
		return foreignFrames;
	}

	// ---- outside the canonical copy ----

	/** True when the block lies outside the canonical range of a looping axis. */
	public boolean isOver(class_2338 pos) {
		return blocksX.isOver(pos.method_10263()) || blocksZ.isOver(pos.method_10260());
	}

	/** True when the position lies outside the canonical range of a looping axis. */
	public boolean isOver(class_243 pos) {
		return blocksX.isOver(pos.field_1352) || blocksZ.isOver(pos.field_1350);
	}

	/** True when the chunk lies outside the canonical range of a looping axis. */
	public boolean isOver(class_1923 chunk) {
		return chunksX.isOver(chunk.field_9181) || chunksZ.isOver(chunk.field_9180);
	}

	/** True when the box reaches outside the canonical range of a looping axis. */
	public boolean crossesBounds(class_238 box) {
		return reachesOut(blocksX, box.field_1323, box.field_1320) || reachesOut(blocksZ, box.field_1321, box.field_1324);
	}

	/** True when the block box, inclusive of its maximum, reaches outside the canonical range of a looping axis. */
	public boolean crossesBounds(class_3341 box) {
		// Block boxes are inclusive, so both ends are tested directly; a box that ends on the last
		// canonical block stays inside.
		return blocksX.isOver(box.method_35415()) || blocksX.isOver(box.method_35418())
				|| blocksZ.isOver(box.method_35417()) || blocksZ.isOver(box.method_35420());
	}

	private static boolean reachesOut(WrapDomain domain, double min, double max) {
		// Boxes here are half-open: with min 0 and width 512, a box from 10 to 512 stays inside
		// while one that reaches 512.5 crosses; an open domain never crosses.
		return domain.loops() && (min < domain.min() || max > domain.min() + domain.width());
	}

	// ---- folding onto the canonical copy ----

	/** The canonical copy of the block. */
	public class_2338 fold(class_2338 pos) {
		// The same instance comes back when the block is already canonical; Y is never changed.
		if (!isOver(pos)) return pos;
		return new class_2338(blocksX.wrap(pos.method_10263()), pos.method_10264(), blocksZ.wrap(pos.method_10260()));
	}

	/** The canonical copy of the position. */
	public class_243 fold(class_243 pos) {
		if (!isOver(pos)) return pos;
		return new class_243(blocksX.wrap(pos.field_1352), pos.field_1351, blocksZ.wrap(pos.field_1350));
	}

	/** The canonical copy of the chunk. */
	public class_1923 fold(class_1923 chunk) {
		if (!isOver(chunk)) return chunk;
		return new class_1923(chunksX.wrap(chunk.field_9181), chunksZ.wrap(chunk.field_9180));
	}

	/** The canonical copy of the section. */
	public class_4076 fold(class_4076 section) {
		// Goes through the packed key, so section folding shares a single code path with
		// foldSectionNode.
		return class_4076.method_18677(foldSectionNode(section.method_18694()));
	}

	/** A packed chunk key ({@code class_1923.method_8331}) folded onto the canonical chunk. */
	public long foldChunkKey(long key) {
		int x = class_1923.method_8325(key);
		int z = class_1923.method_8332(key);
		// Unlike the position folds, this always repacks, even when the chunk is already
		// canonical.
		return class_1923.method_8331(chunksX.wrap(x), chunksZ.wrap(z));
	}

	/** A packed block key ({@code class_2338.method_10064}), as light and collision nodes carry it, folded. */
	public long foldBlockNode(long node) {
		int x = class_2338.method_10061(node);
		int z = class_2338.method_10083(node);
		// A canonical node comes back untouched, skipping the unpack and repack.
		if (!blocksX.isOver(x) && !blocksZ.isOver(z)) return node;
		// Offsets the unpacked position rather than building a new one, so Y is carried over
		// unchanged. Example: min 0, width 512, x 600 gives an offset of -512.
		return class_2338.method_10092(node).method_10069(blocksX.wrap(x) - x, 0, blocksZ.wrap(z) - z).method_10063();
	}

	/** A packed section key ({@code class_4076.method_18694}) folded; a section's X and Z are chunk coordinates. */
	public long foldSectionNode(long node) {
		class_4076 section = class_4076.method_18677(node);
		int x = section.method_18674();
		int z = section.method_18687();
		if (!chunksX.isOver(x) && !chunksZ.isOver(z)) return node;
		// The section's Y index is kept; only its chunk X and Z are wrapped, using the chunk
		// domains.
		return class_4076.method_18681(new class_1923(chunksX.wrap(x), chunksZ.wrap(z)), section.method_18683()).method_18694();
	}

	// ---- the copy nearest a seat ----

	/** The copy of {@code target} nearest {@code seat}; {@code target} itself when no copy is nearer. */
	public class_2338 nearestCopy(class_2338 seat, class_2338 target) {
		int x = blocksX.unwrapAround(seat.method_10263(), target.method_10263());
		int z = blocksZ.unwrapAround(seat.method_10260(), target.method_10260());
		// Y always comes from target, so the seat's height never affects which copy is chosen.
		return x == target.method_10263() && z == target.method_10260() ? target : new class_2338(x, target.method_10264(), z);
	}

	/** The copy of {@code target} nearest {@code seat}; {@code target} itself when no copy is nearer. */
	public class_243 nearestCopy(class_243 seat, class_243 target) {
		double x = blocksX.unwrapAround(seat.field_1352, target.field_1352);
		double z = blocksZ.unwrapAround(seat.field_1350, target.field_1350);
		// The very same instance comes back when no copy is nearer, which callers test by identity.
		return x == target.field_1352 && z == target.field_1350 ? target : new class_243(x, target.field_1351, z);
	}

	/** The copy of chunk {@code target} nearest chunk {@code seat}. */
	public class_1923 nearestCopy(class_1923 seat, class_1923 target) {
		int x = chunksX.unwrapAround(seat.field_9181, target.field_9181);
		int z = chunksZ.unwrapAround(seat.field_9180, target.field_9180);
		return x == target.field_9181 && z == target.field_9180 ? target : new class_1923(x, z);
	}

	/** The copy of {@code box} whose centre is nearest {@code seat}. */
	public Folded<class_238> foldBox(class_243 seat, class_238 box) {
		class_243 center = box.method_1005();
		class_243 nearest = nearestCopy(seat, center);
		// Example: width 512, seat x 500, box from 0 to 20 with centre 10; the nearest copy is
		// 522, so the box moves by 512 to span 512 to 532.
		if (nearest.equals(center)) return Folded.translated(box);
		return Folded.translated(box.method_989(nearest.field_1352 - center.field_1352, 0, nearest.field_1350 - center.field_1350));
	}

	/** The block moved into {@code chunk}, keeping its offset within its own chunk. */
	public class_2338 reseat(class_2338 pos, class_1923 chunk) {
		// The arithmetic shift by 4 floors, so negative blocks fall in the right chunk: x -1 is in
		// chunk -1, and reseating it into chunk 2 adds 48. Y is never moved.
		int dx = (chunk.field_9181 - (pos.method_10263() >> 4)) * 16;
		int dz = (chunk.field_9180 - (pos.method_10260() >> 4)) * 16;
		return dx == 0 && dz == 0 ? pos : pos.method_10069(dx, 0, dz);
	}

	/** The squared distance between two points, measured to the nearest copy of the second. */
	public double sqrDistance(double x1, double y1, double z1, double x2, double y2, double z2) {
		// The X and Z differences come from the domains, so a looping axis measures across the
		// seam; Y never loops, so its difference is plain.
		double dx = blocksX.delta(x1, x2);
		double dy = y2 - y1;
		double dz = blocksZ.delta(z1, z2);
		return dx * dx + dy * dy + dz * dz;
	}

	/** The view distance capped so that no chunk is seen twice: at most {@code (width - 1) / 2} chunks on a loop. */
	public int limitViewDistance(int viewDistance) {
		int limited = viewDistance;
		// Example: 32 chunks wide caps the distance at 15, since 15 + 1 + 15 = 31 chunks fit in
		// one period; an odd width of 33 allows 16.
		if (chunksX.loops()) limited = Math.min(limited, (chunksX.width() - 1) / 2);
		if (chunksZ.loops()) limited = Math.min(limited, (chunksZ.width() - 1) / 2);
		return limited;
	}

	// ---- boxes across the seam ----

	/** True when any copy of {@code b} intersects {@code a}; the boxes' faces touching does not count. */
	public boolean boxesOverlap(class_238 a, class_238 b) {
		// The vertical test is a plain half-open overlap; only X and Z go through the seam-aware
		// test.
		return a.field_1322 < b.field_1325 && a.field_1325 > b.field_1322
				&& overlaps(blocksX, a.field_1323, a.field_1320, b.field_1323, b.field_1320)
				&& overlaps(blocksZ, a.field_1321, a.field_1324, b.field_1321, b.field_1324);
	}

	/** True when any copy of block box {@code b} shares a block with {@code a}. */
	public boolean regionsOverlap(class_3341 a, class_3341 b) {
		// Inclusive block maxima become exclusive by adding 1, so two boxes that share a single
		// block column still overlap.
		return a.method_35416() <= b.method_35419() && a.method_35419() >= b.method_35416()
				&& overlaps(blocksX, a.method_35415(), a.method_35418() + 1, b.method_35415(), b.method_35418() + 1)
				&& overlaps(blocksZ, a.method_35417(), a.method_35420() + 1, b.method_35417(), b.method_35420() + 1);
	}

	/** Whether {@code [aMin, aMax)} meets a copy of {@code [bMin, bMax)}. */
	private static boolean overlaps(WrapDomain domain, double aMin, double aMax, double bMin, double bMax) {
		if (!domain.loops()) return aMin < bMax && aMax > bMin;
		// A span at least a period wide covers every position in the loop, so some copy of the
		// other span always meets it.
		if (aMax - aMin >= domain.width() || bMax - bMin >= domain.width()) return true;
		// Seat b's copy at a, then try that copy and its two neighbours.
		double shift = domain.unwrapAround(aMin, bMin) - bMin;
		// Example: width 512, a = [500, 520) and b = [0, 10); b seats at 512, so k = 0 tests [512,
		// 522), which meets a.
		for (int k = -1; k <= 1; k++) {
			double offset = shift + (double) k * domain.width();
			if (aMin < bMax + offset && aMax > bMin + offset) return true;
		}
		return false;
	}

	/**
	 * The box cut at every seam it crosses, each piece moved onto the canonical copy. A box at least a period wide
	 * on an axis is cut to the whole canonical range there.
	 */
	public List<Folded<class_238>> split(class_238 box) {
		List<Folded<class_238>> pieces = new ArrayList<>();
		for (double[] x : spans(blocksX, box.field_1323, box.field_1320)) {
			for (double[] z : spans(blocksZ, box.field_1321, box.field_1324)) {
				// Every X piece pairs with every Z piece, so a box crossing both seams yields four
				// pieces, all keeping the box's own Y range.
				pieces.add(Folded.translated(new class_238(x[0], box.field_1322, z[0], x[1], box.field_1325, z[1])));
			}
		}
		return pieces;
	}

	/** The block box cut at every seam it crosses, each piece moved onto the canonical copy. */
	public List<Folded<class_3341>> split(class_3341 box) {
		List<Folded<class_3341>> pieces = new ArrayList<>();
		for (double[] x : spans(blocksX, box.method_35415(), box.method_35418() + 1)) {
			for (double[] z : spans(blocksZ, box.method_35417(), box.method_35420() + 1)) {
				// The exclusive ends from spans turn back into inclusive maxima by subtracting 1;
				// the casts are exact because block spans only ever hold whole numbers.
				pieces.add(Folded.translated(new class_3341((int) x[0], box.method_35416(), (int) z[0], (int) x[1] - 1,
						box.method_35419(), (int) z[1] - 1)));
			}
		}
		return pieces;
	}

	/** {@code [min, max)} cut at the seams and folded, as {min, max} pairs. */
	private static List<double[]> spans(WrapDomain domain, double min, double max) {
		if (!domain.loops()) return List.of(new double[] {min, max});
		int width = domain.width();
		if (max - min >= width) return List.of(new double[] {domain.min(), domain.min() + width});
		List<double[]> spans = new ArrayList<>();
		double from = min;
		// Example: min 0, width 512, span [500, 530); the first piece is [500, 512) in period 0,
		// then [512, 530) in period 1, shifted back to [0, 18).
		while (from < max) {
			// The floor makes coordinates below min fall in negative periods, so every piece is
			// shifted back by a whole number of widths.
			double period = Math.floor((from - domain.min()) / width);
			double seam = domain.min() + (period + 1) * width;
			double to = Math.min(max, seam);
			double shift = period * width;
			spans.add(new double[] {from - shift, to - shift});
			from = to;
		}
		return spans;
	}

	// ---- carrying copies ----

	/** The transformation that carries chunk {@code from}'s copy onto chunk {@code to}'s. */
	public DeckTransformation deckTransformation(class_1923 from, class_1923 to) {
		// Whole chunks, expressed in blocks: carrying chunk 0 onto chunk 32 shifts X by 512. The
		// fold's own bounds play no part.
		return new DeckTransformation((to.field_9181 - from.field_9181) * 16, (to.field_9180 - from.field_9180) * 16);
	}

	/** The transformation that carries {@code pos} onto the canonical copy; the identity when it is already there. */
	public DeckTransformation foldTransformation(class_243 pos) {
		return new DeckTransformation(periodsBack(blocksX, pos.field_1352), periodsBack(blocksZ, pos.field_1350));
	}

	/** The whole periods, in blocks, that bring {@code coord} into the canonical range. */
	private static int periodsBack(WrapDomain domain, double coord) {
		// A coordinate already canonical, or one on an open axis, needs no shift.
		if (!domain.isOver(coord)) return 0;
		// Example: min 0, width 512; x 600 lies in period 1, giving -512, while x -10 lies in
		// period -1, giving +512.
		return (int) -Math.floor((coord - domain.min()) / domain.width()) * domain.width();
	}
}
