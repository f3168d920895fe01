/*
 * Checks that targets handed to movement, looking and pathing are swapped for their copies nearest
 * the mob, and that snapping a mob back by one width shifts its stored targets with it. It also
 * checks that candidate blocks sort by the distance of their nearest copies, not by their raw
 * coordinates.
 */
package com.dalvero.engine.seam;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvero.TestWorlds;
import com.dalvero.core.FlatShape;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.FoldedCopies;
import com.dalvero.engine.fold.FoldedOrder;
import com.dalvero.engine.fold.SeamDelta;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

/** Moves, looks and paths are taken the short way across the seam of a world over [-512, 512) on X and Z. */
class SeamSteeringTest {
	private final class_1937 wrapped = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, -512, 1024));
	private final WorldFold fold = WorldLoopAttachments.transformerOf(wrapped);

	@Test
	void moveLookAndPathTargetsAreTheirNearestCopies() {
		TestWorlds.Mob mob = new TestWorlds.Mob(wrapped, new class_243(500, 64, -500));
		// From (500, -500), x -500 is taken one width up at 524 and z 500 one width down at -524,
		// each 24 away.
		assertEquals(new class_243(524, 64, -524), SeamSteering.nearestCopy(mob, new class_243(-500, 64, 500)));
		// The delta runs to the copy at (504, 65, -524): 4 on X, 1 on Y and -24 on Z.
		assertEquals(new class_243(4, 1, -24), SeamAim.deltaTo(mob, new class_243(-520, 65, 500)));
		// As PathNavigationMixin hands the targets on.
		class_2338 from = mob.method_24515();
		// Each target is mapped through fold.nearestCopy from the mob's block, so -505 becomes
		// 519, 19 blocks from 500.
		Set<class_2338> targets = FoldedCopies.of(Set.of(new class_2338(-505, 64, -500)), target -> fold.nearestCopy(from, target));
		assertEquals(Set.of(new class_2338(519, 64, -500)), targets);
		// A raw X difference of 1000 folds to 1000 - 1024 = -24, the shorter way round.
		assertEquals(-24.0, SeamDelta.foldX(fold, 1000));
		TestWorlds.Mob stays = new TestWorlds.Mob(TestWorlds.openLevel("minecraft:overworld"), new class_243(500, 64, -500));
		assertEquals(new class_243(-500, 64, 500), SeamSteering.nearestCopy(stays, new class_243(-500, 64, 500)));
	}

	@Test
	void aMobMovedBackOntoTheCanonicalCopyTakesItsTargetsAlong() {
		TestWorlds.Mob mob = new TestWorlds.Mob(wrapped, new class_243(511.5, 64, 0));
		Object navigation = ((TestWorlds.Navigation) mob.navigation).hook;
		Object move = ((TestWorlds.MoveControl) mob.moveControl).hook;
		Object look = ((TestWorlds.LookControl) mob.lookControl).hook;
		// Steered to the copy of x -510.5 nearest it, the mob walks past the seam.
		TestWorlds.set(navigation, "field_20293", new class_2338(515, 64, 0));
		TestWorlds.set(move, "field_6370", 513.5);
		TestWorlds.set(look, "field_6364", 513.5);
		// At x 512.5 the mob is past the loop's upper bound of 512.
		mob.pos = new class_243(512.5, 64, 0);

		// As ServerLevelMixin moves it back after its tick.
		SeamSnap.withPassengers(mob, fold.foldTransformation(mob.method_19538()));

		assertEquals(new class_243(-511.5, 64, 0), mob.method_19538());
		assertEquals(new class_2338(-509, 64, 0), TestWorlds.get(navigation, "field_20293"));
		assertEquals(-510.5, TestWorlds.get(move, "field_6370"));
		assertEquals(-510.5, TestWorlds.get(look, "field_6364"));
	}

	@Test
	void candidatesAreOrderedByTheirNearestCopies() {
		class_2338 center = new class_2338(505, 0, 0);
		Comparator<class_2338> byDistance = Comparator.comparingDouble(pos -> sqr(pos, center));
		List<class_2338> ordered = Stream.of(new class_2338(-400, 0, 0), new class_2338(500, 0, 0), new class_2338(-505, 0, 0))
				.sorted(FoldedOrder.around(byDistance, fold, center)).toList();
		assertEquals(List.of(new class_2338(500, 0, 0), new class_2338(-505, 0, 0), new class_2338(-400, 0, 0)), ordered);
	}

	/**
	 * Squared distance on X and Z only; Y is left out.
	 */
	private static double sqr(class_2338 a, class_2338 b) {
		double dx = a.method_10263() - b.method_10263();
		double dz = a.method_10260() - b.method_10260();
		return dx * dx + dz * dz;
	}
}
