/*
 * Checks ToroidalShapeView, the consumer-facing ToroidalShape over a fold, in a world where X laps
 * every 1024 blocks and Z every 256. It covers folding, nearest copies, shortest deltas, captured
 * shifts, and the oriented forms, which stay translation-only.
 */
package com.dalvero.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvero.api.v1.SeamShift;
import com.dalvero.api.v1.ToroidalShape;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

/** The shape's geometry as a consumer sees it: X loops over [-512, 512), Z over [0, 256). */
class ToroidalShapeViewTest {
	private final ToroidalShape shape = new ToroidalShapeView(WorldFolds.of(new FlatShape(-512, 1024, 0, 256), java.util.List.of()));

	@Test
	void foldsNearestCopiesAndShortestDeltasCrossTheSeam() {
		// 600 - 1024 = -424, and -10 + 256 = 246.
		assertEquals(new class_2338(-424, 70, 246), shape.fold(new class_2338(600, 70, -10)));
		// Chunk laps are 64 on X and 16 on Z, so -33 + 64 = 31 and 16 - 16 = 0.
		assertEquals(new class_1923(31, 0), shape.fold(new class_1923(-33, 16)));
		// -500 + 1024 = 524 and 250 - 256 = -6 give the copy nearest (500, 0, 5); the shortest
		// delta is then 24, 3 and -6 - 5 = -11.
		assertEquals(new class_243(524, 0, -6), shape.nearestCopy(new class_243(500, 0, 5), new class_243(-500, 0, 250)));
		assertEquals(new class_243(24, 3, -11), shape.shortestDelta(new class_243(500, 0, 5), new class_243(-500, 3, 250)));
		assertEquals(-6.0, shape.nearestCoord(class_2350.class_2351.field_11051, 5, 250));
		assertEquals(70.0, shape.nearestCoord(class_2350.class_2351.field_11052, 5, 70), "the vertical axis never loops");
	}

	@Test
	void aCapturedShiftCarriesRelatedValuesTheSameWay() {
		// The shift captured here is +1024 on X and -256 on Z, and apply moves other values by the
		// same amounts: -499 to 525, 251 to -5, chunk -32 to 32 and chunk 15 to -1.
		SeamShift shift = shape.shiftToNearestCopy(new class_243(500, 64, 5), new class_243(-500, 64, 250));
		assertFalse(shift.isIdentity());
		assertEquals(new class_2338(525, 64, -5), shift.apply(new class_2338(-499, 64, 251)));
		assertEquals(new class_1923(32, -1), shift.apply(new class_1923(-32, 15)));
		assertEquals(new class_238(524, 0, -6, 525, 2, -5), shift.apply(new class_238(-500, 0, 250, -499, 2, 251)));
		// Points already close together need no lap, so the shift is the identity.
		assertTrue(shape.shiftToNearestCopy(new class_2338(0, 0, 0), new class_2338(10, 0, 10)).isIdentity());
	}

	@Test
	void orientedFormsCarryTheTranslationOnlyOrientation() {
		ToroidalShape.Oriented<class_2338> folded = shape.foldOriented(new class_2338(600, 0, 0));
		assertEquals(new class_2338(-424, 0, 0), folded.value());
		assertTrue(folded.isIdentity());
		// The box moves +1024 on X; Z 5 is already the nearest, so Z stays put.
		ToroidalShape.Oriented<class_238> box = shape.nearestCopyOriented(new class_243(500, 0, 5), new class_238(-500, 0, 5, -498, 1, 6));
		assertEquals(new class_238(524, 0, 5, 526, 1, 6), box.value());
		assertTrue(shape.decomposesPerAxis() && shape.preservesLocalIndices());
		assertFalse(new ToroidalShape.Orientation(true, false).preservesHandedness());
		// Orientation(true, false) mirrors X, so it does not preserve handedness and it negates
		// the X of a delta.
		assertEquals(new class_243(-1, 2, 3), new ToroidalShape.Orientation(true, false).applyToDelta(new class_243(1, 2, 3)));
	}
}
