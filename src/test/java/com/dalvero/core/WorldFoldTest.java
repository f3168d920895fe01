/*
 * Checks WorldFold's rules on a shape whose X loops over [-512, 512) and whose Z has width 0 and
 * stays open. It covers half-open bounds, folding of every position form, nearest copies and
 * distances, cutting and overlapping boxes at the seam, and the transformations that carry values
 * between copies.
 */
package com.dalvero.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3341;

import org.junit.jupiter.api.Test;

/** The fold's rules at the seam: X loops over [-512, 512), Z is open. */
class WorldFoldTest {
	private final WorldFold fold = WorldFolds.of(new FlatShape(-512, 1024, 0, 0), List.of());

	@Test
	void bothBoundsAndNegativeCoordinatesFoldInsideTheHalfOpenRange() {
		// -512 is inside and 512 is over, because the range includes only its lower bound.
		assertFalse(fold.isOver(new class_2338(-512, 0, 0)));
		assertFalse(fold.isOver(new class_2338(511, 0, 0)));
		assertTrue(fold.isOver(new class_2338(512, 0, 0)));
		assertEquals(new class_2338(-512, 0, 0), fold.fold(new class_2338(512, 0, 0)));
		assertEquals(new class_2338(511, 0, 0), fold.fold(new class_2338(-513, 0, 0)));
		// -1537 is two laps out: -1537 + 2048 = 511.
		assertEquals(new class_2338(511, 0, 0), fold.fold(new class_2338(-1537, 0, 0)));
		assertEquals(new class_243(-511.75, 0, 0), fold.fold(new class_243(512.25, 0, 0)));
		assertEquals(new class_1923(31, 0), fold.fold(new class_1923(-33, 0)));
		// The long chunk-key and block-node forms fold the same way as the objects do.
		assertEquals(class_1923.method_8331(-32, 5), fold.foldChunkKey(class_1923.method_8331(32, 5)));
		assertEquals(class_2338.method_10064(-512, -60, 9), fold.foldBlockNode(class_2338.method_10064(512, -60, 9)));
	}

	@Test
	void anOpenAxisBesideALoopingOneIsLeftAlone() {
		assertEquals(new class_2338(-512, 0, 100_000), fold.fold(new class_2338(512, 0, 100_000)));
		assertEquals(new class_243(524, 0, -5000), fold.nearestCopy(new class_243(500, 0, 0), new class_243(-500, 0, -5000)));
		assertFalse(fold.crossesBounds(new class_238(0, 0, -1e6, 1, 1, 1e6)));
		// X crosses the seam, -500 + 1024 = 524, which is 24 from 500; Z goes straight, 10 apart,
		// so the result is 24 * 24 + 10 * 10.
		assertEquals(0.0 + 24 * 24 + 10 * 10, fold.sqrDistance(500, 0, 0, -500, 0, 10));
	}

	@Test
	void boxesAcrossTheSeamAreCutOverlappedAndMoved() {
		class_238 across = new class_238(500, 0, 0, 530, 2, 1);
		assertTrue(fold.crossesBounds(across));
		List<class_238> pieces = fold.split(across).stream().map(WorldFold.Folded::value).toList();
		// The box is cut at 512, and the part past the cut moves one lap back, 530 - 1024 = -494.
		assertEquals(List.of(new class_238(500, 0, 0, 512, 2, 1), new class_238(-512, 0, 0, -494, 2, 1)), pieces);
		// -513..-510 has a copy at 511..514, which overlaps 508..512 by one block; -512..-510 maps
		// to 512..514, which only touches it.
		assertTrue(fold.boxesOverlap(new class_238(508, 0, 0, 512, 1, 1), new class_238(-513, 0, 0, -510, 1, 1)));
		assertFalse(fold.boxesOverlap(new class_238(508, 0, 0, 512, 1, 1), new class_238(-512, 0, 0, -510, 1, 1)), "faces that touch do not overlap");
		assertTrue(fold.regionsOverlap(new class_3341(511, 0, 0, 511, 0, 0), new class_3341(-1537, 0, 0, -1537, 0, 0)));
		// These regions include both corners, so 512 and 513 fold to -512 and -511.
		assertEquals(List.of(new class_3341(510, 0, 0, 511, 5, 3), new class_3341(-512, 0, 0, -511, 5, 3)),
				fold.split(new class_3341(510, 0, 0, 513, 5, 3)).stream().map(WorldFold.Folded::value).toList());
		assertEquals(new class_238(524, 0, 0, 526, 1, 1), fold.foldBox(new class_243(500, 0, 0), new class_238(-500, 0, 0, -498, 1, 1)).value());
	}

	@Test
	void carryingCopiesAndLimitingTheView() {
		DeckTransformation lap = fold.foldTransformation(new class_243(1600, 64, 0));
		// 1600 - 2048 = -448, two laps back.
		assertEquals(new class_243(-448, 64, 0), lap.apply(new class_243(1600, 64, 0)));
		assertTrue(fold.foldTransformation(new class_243(0, 0, 0)).isIdentity());
		// Chunk 32 to chunk -32 is a move of 1024 blocks, so 1023 goes to -1.
		assertEquals(new class_2338(-1, 0, 7), fold.deckTransformation(new class_1923(32, 0), new class_1923(-32, 0)).apply(new class_2338(1023, 0, 7)));
		// 9 keeps its place within the chunk; chunk -32 starts at -512, so the position lands at
		// -503.
		assertEquals(new class_2338(-503, 0, 3), fold.reseat(new class_2338(9, 0, 3), new class_1923(-32, 0)));
		// The view distance is capped at 31 on this 64-chunk loop, while a smaller distance, or
		// any distance on the NOOP fold, is left as asked.
		assertEquals(31, fold.limitViewDistance(40));
		assertEquals(12, fold.limitViewDistance(12));
		assertEquals(40, WorldFolds.NOOP.limitViewDistance(40));
	}
}
