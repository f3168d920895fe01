/*
 * Measures squared, block and Manhattan distances and box reach between points that the loop puts
 * a few blocks apart across the seam, then repeats them on an open level, where the same points
 * stay far apart; a second test pins ties at half the width and copies near the lower bound.
 */
package com.dalvero.engine.seam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvero.TestWorlds;
import com.dalvero.core.FlatShape;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.FoldedBoxQuery;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

/** Distance and range across the seam of a world that loops over [-512, 512) on X and Z. */
class SeamRangeTest {
	/**
	 * The loop here spans 1024 blocks on X and Z, so every point has copies 1024 apart, and the
	 * numbers in these tests assume that width.
	 */
	private final class_1937 wrapped = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, -512, 1024));
	private final class_1937 open = TestWorlds.openLevel("minecraft:overworld");

	@Test
	void aPairAFewBlocksAcrossTheSeamIsNearAndTheSamePairOnAnOpenLevelIsNot() {
		TestWorlds.Mob mob = new TestWorlds.Mob(wrapped, new class_243(510, 64, 0));
		class_243 target = new class_243(-510, 64, 0);
		class_238 hitbox = new class_238(-510.3, 64, -0.3, -509.7, 65.8, 0.3);
		// One width up, x -510 becomes 514, four blocks from 510, so the squared distance is 16
		// and not 1020 squared.
		assertEquals(16.0, SeamRange.sqr(mob, mob.method_19538(), target));
		assertTrue(SeamRange.closerThan(mob, new class_2338(510, 64, 0), new class_2338(-510, 64, 0), 5));
		assertTrue(SeamRange.closerToCenterThan(mob, new class_2338(511, 64, 0), new class_243(-511.5, 64, 0.5), 2));
		assertTrue(SeamRange.closerThan(wrapped, new class_2338(510, 64, 0), new class_2338(-510, 64, 0), 5));
		// Four blocks on X through that copy plus one on Y gives 5.
		assertEquals(5, SeamRange.manhattan(mob, new class_2338(510, 64, 0), new class_2338(-510, 65, 0)));
		// The hitbox around x -510 is moved one width up, to about 513.7 to 514.3, so it overlaps
		// the box from 510 to 515.
		class_238 reach = FoldedBoxQuery.toward(WorldLoopAttachments.wrappedTransformerOf(wrapped), mob.method_19538(), hitbox);
		assertTrue(reach.method_994(new class_238(510, 64, -1, 515, 66, 1)));

		TestWorlds.Mob apart = new TestWorlds.Mob(open, new class_243(510, 64, 0));
		assertEquals(1020.0 * 1020.0, SeamRange.sqr(apart, apart.method_19538(), target));
		assertFalse(SeamRange.closerThan(apart, new class_2338(510, 64, 0), new class_2338(-510, 64, 0), 5));
		// With no loop the hitbox comes back equal and unmoved.
		assertEquals(hitbox, FoldedBoxQuery.toward(WorldLoopAttachments.wrappedTransformerOf(open), apart.method_19538(), hitbox));
	}

	@Test
	void onABoundAtHalfTheWidthAndBelowZero() {
		TestWorlds.Mob mob = new TestWorlds.Mob(wrapped, new class_243(0, 64, 0));
		// A target half the width away has two equally near copies: the lower one is taken.
		assertEquals(new class_243(-512, 64, 0), SeamSteering.nearestCopy(mob, new class_243(512, 64, 0)));
		// Either copy is 512 away, so the squared distance is 512 times 512 whichever one is
		// taken.
		assertEquals(512.0 * 512.0, SeamRange.sqr(mob, mob.method_19538(), new class_243(512, 64, 0)));
		// The lowest canonical block and the block past the highest are neighbours.
		TestWorlds.Mob onBound = new TestWorlds.Mob(wrapped, new class_243(-512, 64, -512));
		// From -512, block 511 one width down is -513, one block off, instead of 1023 blocks the
		// other way.
		assertEquals(new class_2338(-513, 64, -513), SeamSteering.nearestCopy(onBound, new class_2338(511, 64, 511)));
		TestWorlds.Mob below = new TestWorlds.Mob(wrapped, new class_243(-500, 64, -500));
		// From -500, target 500 one width down is -524, 24 away on each axis instead of 1000.
		assertEquals(new class_243(-524, 64, -524), SeamSteering.nearestCopy(below, new class_243(500, 64, 500)));
	}
}
