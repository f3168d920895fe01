/*
 * Checks that aiming, raid section choice and vibration range all measure to the nearest copy
 * across the seam of a world looping over [-512, 512) on X and Z. Also checks that an open level
 * leaves coordinates and deltas as they are.
 */
package com.dalvero.engine.seam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvero.TestWorlds;
import com.dalvero.core.FlatShape;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.FoldedOrder;
import com.dalvero.engine.fold.NearestCopy;

import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

/** Aim, raids and game events across the seam of a world over [-512, 512) on X and Z. */
class SeamAimTest {
	private final class_1937 wrapped = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, -512, 1024));

	@Test
	void aShooterNearTheSeamAimsAtTheTargetsNearestCopy() {
		TestWorlds.Mob shooter = new TestWorlds.Mob(wrapped, new class_243(508, 64, -510));
		TestWorlds.Mob target = new TestWorlds.Mob(wrapped, new class_243(-509, 70, 509));
		// From 508, the target's x -509 is 1017 away, but its copy 515 is only 7. On Z, from -510
		// the copy -515 of 509 is 5 away. Y does not loop, so 70 stays.
		assertEquals(515.0, SeamAim.nearestCoord(shooter, target, class_2350.class_2351.field_11048, target.method_23317()));
		assertEquals(-515.0, SeamAim.nearestCoord(shooter, target, class_2350.class_2351.field_11051, target.method_23321()));
		assertEquals(70.0, SeamAim.nearestCoord(shooter, target, class_2350.class_2351.field_11052, target.method_23318()));
		// The raw delta (-1017, 6, 1019) becomes (7, 6, -5), the offsets to those nearest copies.
		assertEquals(new class_243(7, 6, -5), SeamAim.foldDelta(shooter, target.method_19538().method_1020(shooter.method_19538())));

		TestWorlds.Mob openShooter = new TestWorlds.Mob(TestWorlds.openLevel("minecraft:overworld"), new class_243(508, 64, -510));
		// Only the shooter's level is open here, and that alone leaves the target's coordinate and
		// the delta unchanged.
		assertEquals(-509.0, SeamAim.nearestCoord(openShooter, target, class_2350.class_2351.field_11048, target.method_23317()));
		assertEquals(new class_243(-1017, 6, 1019), SeamAim.foldDelta(openShooter, new class_243(-1017, 6, 1019)));
	}

	@Test
	void theRaidCentreAndTheListenerNearestAVibrationAreChosenByNearestCopy() {
		WorldFold fold = WorldLoopAttachments.transformerOf(wrapped);
		class_2338 raidCentre = new class_2338(500, 64, 0);
		Comparator<class_2338> byDistance = Comparator.comparingDouble(section -> SeamRange.sqr(wrapped, raidCentre, section));
		// Section 400 is 100 from the centre 500. -480 has a copy at 544, only 44 away, so it wins
		// once the comparator is wrapped around the fold.
		class_2338 nearestSection = Stream.of(new class_2338(400, 64, 0), new class_2338(-480, 64, 0))
				.min(FoldedOrder.around(byDistance, fold, raidCentre)).orElseThrow();
		assertEquals(new class_2338(-480, 64, 0), nearestSection);

		class_243 vibration = new class_243(-505, 64, 0);
		class_243 listener = new class_243(505, 64, 0);
		// The listener's copy 505 - 1024 = -519 is 14 from the vibration, against 1010 directly;
		// 14 squared is the 196 that SeamRange reports.
		assertEquals(new class_243(-519, 64, 0), NearestCopy.toward(fold, vibration, listener));
		assertEquals(196.0, SeamRange.sqr(wrapped, vibration, listener));
	}
}
