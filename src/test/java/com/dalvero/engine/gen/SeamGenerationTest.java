/*
 * Checks world generation at the seam of a 64-by-64-chunk loop. Structure starts that the
 * placement grid puts outside the world are added at their folded chunk, lone blocks left at the
 * seam are swept, and spawn points are folded inside. Placements and Check give
 * AddedStructureStarts its structure sets and a check that always passes.
 */
package com.dalvero.engine.gen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvero.TestWorlds;
import com.dalvero.core.FlatShape;
import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.engine.level.SeamRespawnData;
import com.dalvero.mixin.StructureCheckAccessor;
import com.dalvero.mixin.StructurePlacementCalculatorAccessor;

import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_3195;
import net.minecraft.class_5321;
import net.minecraft.class_6832;
import net.minecraft.class_6872;
import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7869;

import org.junit.jupiter.api.Test;

/** Generation at the seam of a world over chunks [-32, 32) on X and Z. */
class SeamGenerationTest {
	private final TestWorlds.Level level = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, -512, 1024));

	/** A placement calculator and structure check as their accessor mixins leave them. */
	static final class Placements extends class_7869 implements StructurePlacementCalculatorAccessor {
		/**
		 * The structure sets handed back through the accessor, in the order given.
		 */
		final List<class_6880<class_7059>> sets;

		Placements(List<class_6880<class_7059>> sets) {
			this.sets = sets;
		}

		@Override
		public List<class_6880<class_7059>> toroidal$structureSets() {
			return sets;
		}
	}

	/**
	 * Accepts every candidate, so only the placement decides where starts fall.
	 */
	static final class Check extends class_6832 implements StructureCheckAccessor {
		@Override
		public boolean toroidal$canCreateStructure(class_1923 pos, class_3195 structure) {
			return true;
		}
	}

	@Test
	void aStartBeyondTheBoundIsAddedAtItsChunkOnTheOtherSide() {
		// The grid region [0, 40) straddles the bound at chunk 32; its start falls at chunk 35, outside the world.
		class_6872 spread = new class_6872(40, 8, 0) {
			@Override
			public class_1923 method_40169(long seed, int chunkX, int chunkZ) {
				// Each 40-chunk region puts its start at offset 35 on X and 5 on Z; floorDiv keeps
				// negative chunks in the region below them.
				return new class_1923(Math.floorDiv(chunkX, 40) * 40 + 35, Math.floorDiv(chunkZ, 40) * 40 + 5);
			}
		};
		class_7059.class_7060 village = new class_7059.class_7060(reference(new class_3195()), 1);
		class_7059 set = new class_7059(List.of(village), spread);
		// The shape passed in is the one carried by the test level's generator.
		AddedStructureStarts starts = AddedStructureStarts.of(new Placements(List.of(reference(set))), new Check(),
				ShapedChunkGenerator.carriedShapeOf(level.method_14178().method_12129()));
		// Region [0, 40) puts its start at chunk 35, past the bound at 32, and 35 - 64 = -29 is
		// the only chunk where it is added.
		assertEquals(List.of(village), starts.at(new class_1923(-29, 5)));
		assertEquals(List.of(), starts.at(new class_1923(-28, 5)));
		assertEquals(List.of(), starts.at(new class_1923(3, 5)), "a start inside the world is the game's own");
	}

	@Test
	void floatingCrumbsLeftAtTheSeamAreSwept() {
		class_2248 stone = new class_2248();
		// Chunk 31 ends at X 511 and chunk -32 begins at -512, so the two chunks meet at the seam.
		class_2791 east = chunk(31);
		class_2791 west = chunk(-32);
		east.method_12010(new class_2338(511, 5, 8), stone.method_9564(), false);
		// The block at Y 7 has a neighbour at -512 across the seam; the one at Y 5 has no
		// neighbour at all.
		east.method_12010(new class_2338(511, 7, 8), stone.method_9564(), false);
		west.method_12010(new class_2338(-512, 7, 8), stone.method_9564(), false);
		// The west chunk's blocks are registered before the east chunk is swept, so the sweep can
		// see across the seam.
		FloatingCrumbs.registerMask(level, west);
		FloatingCrumbs.sweep(level, east);
		assertTrue(east.method_8320(new class_2338(511, 5, 8)).method_26215(), "touching nothing, on either side");
		assertEquals(stone.method_9564(), east.method_8320(new class_2338(511, 7, 8)), "held across the seam");
	}

	@Test
	void spawnPointsOutsideTheBoundsAreBroughtInside() {
		// 600 - 1024 = -424, and -700 + 1024 = 324.
		assertEquals(new class_2338(-424, 64, 324), SeamRespawnData.insideBounds(level, new class_2338(600, 64, -700)));
		assertEquals(new class_2338(600, 64, -700), SeamRespawnData.insideBounds(TestWorlds.openLevel("minecraft:overworld"),
				new class_2338(600, 64, -700)));
	}

	private static class_2791 chunk(int x) {
		class_2791 chunk = new class_2791() {};
		chunk.pos = new class_1923(x, 0);
		// A Y range from 0 to 16 takes in the test blocks at 5 and 7.
		chunk.bottomY = 0;
		chunk.topY = 16;
		return chunk;
	}

	private static <T> class_6880<T> reference(T value) {
		// The key's path is taken from the value's identity hash code, so different values get
		// keys of their own.
		return new class_6880.class_6883<>(new class_5321<>(net.minecraft.class_2960.method_60655("minecraft", "test"),
				net.minecraft.class_2960.method_60655("minecraft", String.valueOf(System.identityHashCode(value)))), value);
	}
}
