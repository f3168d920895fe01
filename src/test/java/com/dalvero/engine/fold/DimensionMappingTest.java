/*
 * Checks that DimensionMapping carries a position between two folds at a portal scale and lands it
 * inside the destination's bounds.
 */
package com.dalvero.engine.fold;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvero.core.FlatShape;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;

import java.util.List;

import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class DimensionMappingTest {

	@Test
	void aPositionCarriedThroughAPortalLandsInTheDestinationsBounds() {
		WorldFold overworld = WorldFolds.of(new FlatShape(-1024, 2048, -1024, 2048), List.of());
		WorldFold nether = WorldFolds.of(new FlatShape(-128, 256, 0, 0), List.of());
		// X loops in both: 2600 is 1576 blocks along the overworld loop, an eighth of which is along the nether's.
		// Z loops only in the overworld: the game's own scale applies.
		assertEquals(new class_243(-128 + 1576 / 8.0, 70, 100), DimensionMapping.map(overworld, nether, new class_243(2600, 70, 800), 1 / 8.0));
		// On the way back, X 72 is 200 along the nether loop and 1600 along the overworld's; Z 96
		// scaled by 8 is 768, which is 1792 past -1024.
		assertEquals(new class_243(-1024 + 200 * 8.0, 64, -1024 + 1792), DimensionMapping.map(nether, overworld, new class_243(72, 64, 96), 8));
	}
}
