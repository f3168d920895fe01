/*
 * Computes extra structure starts for a canonical chunk on a wrapped world. For each spread-placed
 * structure set, at() tests the chunk's copies one period away on each looping axis. A copy counts
 * when the grid picks that copy as its start and the grid region overlaps the canonical range on
 * both axes. In that case, every structure in the set that can start at the canonical chunk is
 * added. The placement calculator, the structure check and the fold are fixed at construction and
 * only read afterwards.
 */
package com.dalvero.engine.gen;

import com.dalvero.core.CarriedShape;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WrapDomain;
import com.dalvero.mixin.StructureCheckAccessor;
import com.dalvero.mixin.StructurePlacementCalculatorAccessor;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_6832;
import net.minecraft.class_6872;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7869;

/**
 * The structure starts a wrapped world adds. A spread placement's grid does not repeat with the world, so a grid
 * region that straddles the seam can pick its start in a chunk beyond the world's bounds, which never generates.
 * Such a start is added at its chunk's canonical copy, when the structure can start there.
 */
public final class AddedStructureStarts {
	private final class_7869 placements;
	private final class_6832 check;
	private final WorldFold fold;

	private AddedStructureStarts(class_7869 placements, class_6832 check, WorldFold fold) {
		this.placements = placements;
		this.check = check;
		this.fold = fold;
	}

	/** The added starts of a generator with {@code shape}, placed by {@code placements} and checked by {@code check}. */
	public static AddedStructureStarts of(class_7869 placements, class_6832 check, CarriedShape shape) {
		return new AddedStructureStarts(placements, check, shape.fold());
	}

	/** The structures to start at canonical chunk {@code chunk}. */
	public List<class_7059.class_7060> at(class_1923 chunk) {
		List<class_7059.class_7060> added = new ArrayList<>();
		// An unwrapped world adds nothing, and the list returned is empty but mutable.
		if (!fold.isWrapped()) return added;
		WrapDomain x = fold.bounds().x().chunkDomain();
		WrapDomain z = fold.bounds().z().chunkDomain();
		long seed = placements.method_46714();
		for (class_6880<class_7059> entry : ((StructurePlacementCalculatorAccessor) placements).toroidal$structureSets()) {
			class_7059 set = entry.comp_349();
			if (!(set.comp_511() instanceof class_6872 spread)) continue;
			int spacing = spread.method_41632();
			// A looping axis tries the copies one width below and one width above; an open axis
			// tries offset 0 only. The chunk itself is skipped below.
			for (int kx = x.loops() ? -1 : 0; kx <= (x.loops() ? 1 : 0); kx++) {
				for (int kz = z.loops() ? -1 : 0; kz <= (z.loops() ? 1 : 0); kz++) {
					if (kx == 0 && kz == 0) continue;
					class_1923 copy = new class_1923(chunk.field_9181 + kx * x.width(), chunk.field_9180 + kz * z.width());
					// The grid must choose exactly this copy as its region's start; any other
					// chunk in the region means this copy holds no start.
					if (straddles(x, copy.field_9181, spacing) && straddles(z, copy.field_9180, spacing)
							&& copy.equals(spread.method_40169(seed, copy.field_9181, copy.field_9180))) {
						// The structure is added at the canonical chunk, not at the copy, because
						// the copy lies outside the bounds and never generates.
						addStartable(added, set, chunk);
					}
				}
			}
		}
		return added;
	}

	private void addStartable(List<class_7059.class_7060> added, class_7059 set, class_1923 chunk) {
		for (class_7059.class_7060 structure : set.comp_510()) {
			if (((StructureCheckAccessor) check).toroidal$canCreateStructure(chunk, structure.comp_512().comp_349())) {
				added.add(structure);
			}
		}
	}

	/** True when the grid region of {@code chunk} reaches into the world's canonical range on this axis. */
	private static boolean straddles(WrapDomain axis, int chunk, int spacing) {
		if (!axis.loops()) return true;
		// floorDiv rounds toward negative infinity, so negative chunks find their region
		// correctly: chunk -5 with spacing 40 gives -40.
		int regionMin = Math.floorDiv(chunk, spacing) * spacing;
		// Example: canonical min 0, width 64, spacing 40 and chunk 70 give regionMin 40; the
		// region 40..79 overlaps 0..63, so it straddles.
		return regionMin <= axis.min() + axis.width() - 1 && regionMin + spacing - 1 >= axis.min();
	}
}
