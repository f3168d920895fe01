/*
 * Drives the travel tracker by setting a player's position and sampling once per step, then reads
 * the X travel through DalveRoApi. It also checks that a change of level adds nothing and that a
 * rider across the seam is moved beside its vehicle before dismounting.
 */
package com.dalvero.engine.seam.circumnavigation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvero.TestWorlds;
import com.dalvero.api.v1.DalveRoApi;
import com.dalvero.core.FlatShape;
import com.dalvero.engine.seam.VehicleDismountResync;

import java.util.OptionalDouble;

import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

/** Crossing the seam of a world over [-512, 512) on X and Z. */
class CircumnavigationTrackerTest {
	private static final class_2350.class_2351 X = class_2350.class_2351.field_11048;
	private final class_1937 wrapped = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, -512, 1024));

	@Test
	void crossingsAddTheWalkedWayInBothDirections() {
		TestWorlds.Player player = new TestWorlds.Player(wrapped);
		walk(player, 300);
		walk(player, 510);
		// Across the seam: the player is carried back onto the canonical copy.
		walk(player, -509);
		// The step from 300 to 510 adds 210, and -509 is taken as its copy at 515, 5 past 510.
		assertEquals(OptionalDouble.of(210.0 + 5.0), DalveRoApi.travelOf(player, X));
		for (int x : new int[] {-200, 100, 400}) walk(player, x);
		walk(player, 300);
		// From -509 the steps add 309, 300, 300 and -100, bringing 215 up to 1024.
		assertEquals(OptionalDouble.of(1024.0), DalveRoApi.travelOf(player, X),
				"a full lap forward adds the width");
		walk(player, 500);
		walk(player, -500);
		walk(player, 500);
		// The step from 300 to 500 adds 200; the seam steps out to 524 and back add 24 and -24.
		assertEquals(OptionalDouble.of(1024.0 + 200.0), DalveRoApi.travelOf(player, X), "back and forth across the seam cancels out");
	}

	@Test
	void aChangeOfDimensionAddsNothing() {
		TestWorlds.Player player = new TestWorlds.Player(wrapped);
		walk(player, 0);
		player.world = TestWorlds.level("minecraft:the_end", new FlatShape(-512, 1024, 0, 0));
		walk(player, 400);
		// The step from x 0 in one level to 400 in another is not counted.
		assertEquals(OptionalDouble.of(0.0), DalveRoApi.travelOf(player, X));
	}

	@Test
	void aRiderLeavingAVehicleAcrossTheSeamIsBroughtBesideIt() {
		TestWorlds.Player rider = new TestWorlds.Player(wrapped);
		rider.pos = new class_243(-511, 64, 3);
		TestWorlds.Player boat = new TestWorlds.Player(wrapped);
		boat.pos = new class_243(511, 63, 3);
		rider.vehicle = boat;
		VehicleDismountResync.resyncBeforeDismount(rider);
		// The rider at -511 is taken at its copy 513, two blocks from the boat at 511; Y and Z are
		// kept.
		assertEquals(new class_243(513, 64, 3), rider.method_19538());
	}

	private static void walk(TestWorlds.Player player, double x) {
		player.pos = new class_243(x, 64, 0);
		CircumnavigationTracker.sample(player);
	}
}
