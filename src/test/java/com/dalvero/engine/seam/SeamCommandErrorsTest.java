/*
 * Checks the command guards that refuse absolute coordinates outside the loop, and regions too
 * wide to hold once. Also checks SeamSpans, which moves a span crossing the seam into one piece.
 * The fold loops X over [-512, 512) and gives Z a width of zero, which these tests treat as open.
 */
package com.dalvero.engine.seam;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.dalvero.core.FlatShape;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.engine.fold.SeamSpans;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.minecraft.class_2278;
import net.minecraft.class_2350;
import net.minecraft.class_3341;

import org.junit.jupiter.api.Test;

/** Commands on a world that loops over [-512, 512) on X and is open on Z. */
class SeamCommandErrorsTest {
	private static final class_2350.class_2351 X = class_2350.class_2351.field_11048;
	private final WorldFold fold = WorldFolds.of(new FlatShape(-512, 1024, 0, 0), List.of());

	@Test
	void aCoordinateBeyondTheBoundIsRefusedWithItsMessage() {
		CommandSyntaxException refused = assertThrows(CommandSyntaxException.class,
				() -> SeamCommandErrors.requireInsideWorld(fold, X, new class_2278(false, 600)));
		assertEquals("x 600.0 is outside the world, which loops over [-512, 512) on x", refused.getMessage());
		// -512 is the inclusive lower bound. 512, the exclusive upper bound, is refused through
		// the double overload.
		assertDoesNotThrow(() -> SeamCommandErrors.requireInsideWorld(fold, X, new class_2278(false, -512)));
		assertThrows(CommandSyntaxException.class, () -> SeamCommandErrors.requireInsideWorld(fold, X, 512.0));
		// A relative coordinate is not checked, since its value depends on the command source.
		assertDoesNotThrow(() -> SeamCommandErrors.requireInsideWorld(fold, X, new class_2278(true, 600)), "relative to the source");
		assertDoesNotThrow(() -> SeamCommandErrors.requireInsideWorld(fold, class_2350.class_2351.field_11051, 1e7), "z is open");
	}

	@Test
	void aRegionTheWorldCannotHoldOnceIsRefused() throws CommandSyntaxException {
		// -512 to 511 is exactly 1024 blocks, so it is accepted. Z spans 5001 blocks, but Z is
		// open.
		SeamCommandErrors.requireUnambiguousRegion(fold, new class_3341(-512, 0, 0, 511, 10, 5000));
		assertThrows(CommandSyntaxException.class,
				() -> SeamCommandErrors.requireUnambiguousRegion(fold, new class_3341(-512, 0, 0, 512, 10, 0)));
		// 0 to 1100 spans 1101 blocks. refusalForAmbiguousRegion returns the refusal instead of
		// throwing it, and a null fold gets none.
		assertNotNull(SeamCommandErrors.refusalForAmbiguousRegion(fold, new class_3341(0, 0, 0, 1100, 0, 0)));
		assertNull(SeamCommandErrors.refusalForAmbiguousRegion(null, new class_3341(0, 0, 0, 1100, 0, 0)), "an open level refuses nothing");
	}

	@Test
	void spansAcrossTheSeamCoverBothSides() {
		// -524 to -495 crosses the bound -512. Adding 1024 gives 500 to 529, one piece past the
		// upper bound, with Z untouched.
		assertEquals(new class_3341(500, 0, 7, 529, 0, 9), SeamSpans.foldAcrossSeam(fold, new class_3341(-524, 0, 7, -495, 0, 9)));
		// A span wider than the loop collapses to the whole range -512 to 511.
		assertEquals(new class_3341(-512, 0, 0, 511, 0, 0), SeamSpans.foldAcrossSeam(fold, new class_3341(-600, 0, 0, 600, 0, 0)));
		// A span inside the bounds comes back as it was.
		assertEquals(new class_3341(10, 0, 0, 20, 0, 0), SeamSpans.foldAcrossSeam(fold, new class_3341(10, 0, 0, 20, 0, 0)));
	}
}
