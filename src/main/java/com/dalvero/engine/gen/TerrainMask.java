/*
 * Snapshots the solidity of a chunk's four vertical faces, with one bit set per face; of() builds
 * the snapshot and solid() reads it. onFace maps a face, a position along it and a height to a
 * block position. FloatingCrumbs calls the same onFace, so both sides agree on what each along
 * value means.
 */
package com.dalvero.engine.gen;

import java.util.BitSet;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2791;

/**
 * Which blocks are solid on the four side faces of a carved chunk, so that a chunk across the seam can tell whether
 * a block at its own face touches terrain on the other side.
 */
public final class TerrainMask {
	/** Faces in the order west (lowest X), east, north (lowest Z), south. */
	static final int WEST = 0;
	static final int EAST = 1;
	static final int NORTH = 2;
	static final int SOUTH = 3;

	private final int bottomY;
	/**
	 * Each bit set holds one bit per face block, at index (height above bottomY) * 16 + along.
	 */
	private final BitSet[] faces = new BitSet[4];

	private TerrainMask(int bottomY) {
		this.bottomY = bottomY;
	}

	/** The mask of {@code chunk} as it stands now. */
	static TerrainMask of(class_2791 chunk) {
		int bottom = chunk.method_31607();
		int top = chunk.method_31600();
		class_1923 pos = chunk.method_12004();
		TerrainMask mask = new TerrainMask(bottom);
		for (int face = 0; face < 4; face++) {
			BitSet solid = new BitSet();
			for (int y = bottom; y < top; y++) {
				for (int along = 0; along < 16; along++) {
					// Example: bottom -64, y -62 and along 5 give bit 2 * 16 + 5 = 37.
					if (!chunk.method_8320(onFace(pos, face, along, y)).method_26215()) solid.set((y - bottom) * 16 + along);
				}
			}
			mask.faces[face] = solid;
		}
		return mask;
	}

	/** True when the block at {@code along} (0 to 15) and height {@code y} on {@code face} is solid. */
	boolean solid(int face, int along, int y) {
		// A height below the snapshot reads as air. BitSet.get returns false past the last set
		// bit, so heights above the snapshot read as air too.
		return y >= bottomY && faces[face].get((y - bottomY) * 16 + along);
	}

	/** The block at {@code along} and {@code y} on {@code face} of the chunk at {@code pos}. */
	static class_2338 onFace(class_1923 pos, int face, int along, int y) {
		return switch (face) {
			case WEST -> new class_2338(pos.method_8326(), y, pos.method_8328() + along);
			case EAST -> new class_2338(pos.method_8327(), y, pos.method_8328() + along);
			case NORTH -> new class_2338(pos.method_8326() + along, y, pos.method_8328());
			default -> new class_2338(pos.method_8326() + along, y, pos.method_8329());
		};
	}
}
