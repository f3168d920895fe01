/*
 * Removes isolated solid blocks on chunk faces that lie on the seam. When a seam chunk is carved,
 * registerMask stores a snapshot of its faces in the level's TerrainMasks. sweep and sweepAcross
 * then check each seam face of a chunk against the snapshot of the folded chunk beyond it. A face
 * block becomes air when it is solid, has no solid neighbour inside its chunk, and has no solid
 * block opposite it across the seam. A face is swept only once the chunk across has a mask. All
 * sweeping is gated by the level's CrumbSweepCache switch.
 */
package com.dalvero.engine.gen;

import com.dalvero.accessors.CrumbSweepCache;
import com.dalvero.accessors.TerrainMaskCache;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.core.WrapDomain;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_3218;
import net.minecraft.class_9761;
import net.minecraft.class_9762;

import org.jspecify.annotations.Nullable;

/**
 * Sweeps the floating crumbs that carving leaves at the seam: a block on a chunk's face at the seam that touches no
 * other solid block, neither in its own chunk nor, across the seam, in the chunk on the other side. The far side is
 * read from the mask that chunk registered when it was carved.
 */
public final class FloatingCrumbs {

	/** True when crumbs are swept on {@code level}: it loops. */
	public static boolean installedOn(class_3218 level) {
		// A level has a wrapped transformer only when it loops, so this check needs no shape of
		// its own.
		return WorldLoopAttachments.wrappedTransformerOf(level) != null;
	}

	/** Registers the mask of a carved chunk at the seam, for the chunk across it to read. */
	public static void registerMask(class_3218 level, class_2791 chunk) {
		WorldFold fold = WorldLoopAttachments.transformerOf(level);
		// Only chunks with at least one face on the seam are registered. The key is the chunk's
		// own position, and readers look it up under the folded position of the chunk beyond the
		// face.
		if (seamFaces(fold, chunk.method_12004()) == 0) return;
		((TerrainMaskCache) level).toroidal$terrainMasks().put(chunk.method_12004().method_8324(), TerrainMask.of(chunk));
	}

	/** Sweeps a carved chunk's faces at the seam against the chunks already carved across it. */
	public static void sweep(class_3218 level, class_2791 chunk) {
		sweep(level, chunk, null);
	}

	/** Sweeps a lit chunk's faces at the seam against the chunks across it that lie in its generation region. */
	public static void sweepAcross(class_3218 level, class_2791 chunk, class_9762<class_9761> chunks) {
		sweep(level, chunk, chunks);
	}

	private static void sweep(class_3218 level, class_2791 chunk, @Nullable class_9762<class_9761> region) {
		if (!((CrumbSweepCache) level).toroidal$sweepsCrumbs()) return;
		WorldFold fold = WorldLoopAttachments.transformerOf(level);
		class_1923 pos = chunk.method_12004();
		int faces = seamFaces(fold, pos);
		TerrainMasks masks = ((TerrainMaskCache) level).toroidal$terrainMasks();
		// The bit 1 << face is set only for seam faces, following the TerrainMask face constants.
		for (int face = 0; face < 4; face++) {
			if ((faces & (1 << face)) == 0) continue;
			class_1923 beyond = beyond(pos, face);
			// When a generation region is given, a neighbour outside it is skipped rather than
			// read; the region check uses the raw position.
			if (region != null && !region.method_60485(beyond.field_9181, beyond.field_9180)) continue;
			// beyond lies past the bounds, and folding it gives the canonical chunk on the far
			// side of the seam, whose mask is stored under that key.
			TerrainMask across = masks.get(fold.fold(beyond).method_8324());
			// The far side is not carved yet; the chunk's later sweep reaches it.
			if (across != null) sweepFace(chunk, pos, face, across);
		}
	}

	private static void sweepFace(class_2791 chunk, class_1923 pos, int face, TerrainMask across) {
		int bottom = chunk.method_31607();
		int top = chunk.method_31600();
		// Corner columns are left alone: a neighbour along the face would lie in a third chunk.
		for (int along = 1; along < 15; along++) {
			// The lowest and highest rows are skipped as well, so the vertical neighbours that
			// isolatedInside reads stay within the chunk's height range.
			for (int y = bottom + 1; y < top - 1; y++) {
				class_2338 block = TerrainMask.onFace(pos, face, along, y);
				// The opposite face is face ^ 1, so west 0 pairs with east 1 and north 2 with
				// south 3: a block on this chunk's west face touches the far chunk's east face.
				if (solid(chunk, block) && !across.solid(face ^ 1, along, y) && isolatedInside(chunk, pos, face, along, y)) {
					chunk.method_12010(block, class_2246.field_10124.method_9564(), false);
				}
			}
		}
	}

	private static boolean isolatedInside(class_2791 chunk, class_1923 pos, int face, int along, int y) {
		class_2338 block = TerrainMask.onFace(pos, face, along, y);
		// The inward neighbour is one step into the chunk, away from the seam face.
		class_2338 inward = switch (face) {
			case TerrainMask.WEST -> block.method_10069(1, 0, 0);
			case TerrainMask.EAST -> block.method_10069(-1, 0, 0);
			case TerrainMask.NORTH -> block.method_10069(0, 0, 1);
			default -> block.method_10069(0, 0, -1);
		};
		// Five neighbours are read here: inward, above, below and the two along the face. The
		// outward neighbour lies across the seam and is covered by the mask. along ± 1 stays
		// within 0..15 because the caller runs along from 1 to 14.
		return !solid(chunk, inward) && !solid(chunk, block.method_10069(0, 1, 0)) && !solid(chunk, block.method_10069(0, -1, 0))
				&& !solid(chunk, TerrainMask.onFace(pos, face, along - 1, y)) && !solid(chunk, TerrainMask.onFace(pos, face, along + 1, y));
	}

	private static boolean solid(class_2791 chunk, class_2338 block) {
		return !chunk.method_8320(block).method_26215();
	}

	/** The faces of the chunk at {@code pos} that lie on the seam, as bits by face. */
	private static int seamFaces(WorldFold fold, class_1923 pos) {
		WrapDomain x = fold.bounds().x().chunkDomain();
		WrapDomain z = fold.bounds().z().chunkDomain();
		int faces = 0;
		// A chunk can carry two bits on one axis when that axis is one chunk wide, and one bit on
		// each axis at a corner of the world.
		if (x.loops() && pos.field_9181 == x.min()) faces |= 1 << TerrainMask.WEST;
		if (x.loops() && pos.field_9181 == x.min() + x.width() - 1) faces |= 1 << TerrainMask.EAST;
		if (z.loops() && pos.field_9180 == z.min()) faces |= 1 << TerrainMask.NORTH;
		if (z.loops() && pos.field_9180 == z.min() + z.width() - 1) faces |= 1 << TerrainMask.SOUTH;
		return faces;
	}

	/** The chunk beyond {@code face} of the chunk at {@code pos}, by raw coordinates. */
	private static class_1923 beyond(class_1923 pos, int face) {
		// The result is not folded, so it can lie outside the bounds.
		return switch (face) {
			case TerrainMask.WEST -> new class_1923(pos.field_9181 - 1, pos.field_9180);
			case TerrainMask.EAST -> new class_1923(pos.field_9181 + 1, pos.field_9180);
			case TerrainMask.NORTH -> new class_1923(pos.field_9181, pos.field_9180 - 1);
			default -> new class_1923(pos.field_9181, pos.field_9180 + 1);
		};
	}

	private FloatingCrumbs() {}
}
