/*
 * Checks that MekanismSeam folds long-form positions into the world and finds the copy nearest a
 * seat, leaving Long.MAX_VALUE alone as the no-position value on either side.
 */
package com.dalvero.compat.mekanism;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvero.TestWorlds;
import com.dalvero.core.FlatShape;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** Mekanism's packed positions in a world over [-512, 512) on X and Z. */
class MekanismSeamTest {
	private static final long NO_POSITION = Long.MAX_VALUE;
	private final class_1937 level = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, -512, 1024));

	@Test
	void packedPositionsFoldAndFindTheirNearestCopies() {
		// 520 - 1024 = -504 on X, and -600 + 1024 = 424 on Z.
		assertEquals(new class_2338(-504, 64, 424), class_2338.method_10092(MekanismSeam.fold(level, new class_2338(520, 64, -600).method_10063())));
		long seat = new class_2338(511, 64, 0).method_10063();
		// -511 + 1024 = 513, two blocks from the seat at 511 across the seam.
		assertEquals(new class_2338(513, 64, 0), class_2338.method_10092(MekanismSeam.nearestCopy(level, seat, new class_2338(-511, 64, 0).method_10063())));
	}

	@Test
	void theNoPositionSentinelIsLeftUntouched() {
		assertEquals(NO_POSITION, MekanismSeam.fold(level, NO_POSITION));
		long pos = new class_2338(-511, 64, 0).method_10063();
		assertEquals(NO_POSITION, MekanismSeam.nearestCopy(level, pos, NO_POSITION));
		assertEquals(pos, MekanismSeam.nearestCopy(level, NO_POSITION, pos), "a sentinel seat leaves the position where it is");
	}
}
