/*
 * Checks the public API against levels from TestWorlds. shapeOf reads the shape stamped on a
 * level's generator and is empty for an open level. travelOf reports a player's travel only on an
 * axis that loops in the player's dimension. Travel is loaded by parsing NBT through
 * SeamTravel.CODEC and copying the result into the player's record. A codec round trip keeps the
 * value.
 */
package com.dalvero.api.v1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvero.TestWorlds;
import com.dalvero.core.FlatShape;
import com.dalvero.engine.seam.circumnavigation.SeamTravel;

import java.util.OptionalDouble;

import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2509;
import net.minecraft.class_2520;

import org.junit.jupiter.api.Test;

class DalveRoApiTest {
	private static final class_2350.class_2351 X = class_2350.class_2351.field_11048;
	private static final class_2350.class_2351 Y = class_2350.class_2351.field_11052;
	private static final class_2350.class_2351 Z = class_2350.class_2351.field_11051;

	@Test
	void shapeOfAWrappedDimensionComesFromItsGeneratorAndAnOpenOneHasNone() {
		// The asserts read FlatShape(-512, 1024, 0, 0) as x starting at -512 and spanning 1024
		// blocks: -512 + 1024 - 1 = 511, and 1024 / 16 = 64 chunks. Z does not loop.
		ToroidalShape shape = DalveRoApi.shapeOf(TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, 0, 0))).orElseThrow();
		assertTrue(shape.loops(X));
		assertEquals(-512, shape.minBlock(X));
		assertEquals(511, shape.maxBlock(X));
		assertEquals(64, shape.widthChunks(X));
		assertTrue(!shape.loops(Z));
		assertTrue(DalveRoApi.shapeOf(TestWorlds.openLevel("minecraft:overworld")).isEmpty());
	}

	@Test
	void travelIsReportedOnlyOnALoopingAxis() {
		TestWorlds.Level level = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, 0, 0));
		TestWorlds.Player player = new TestWorlds.Player(level);
		// Travel as ServerPlayerMixin reads it from a saved player.
		class_2487 dimension = new class_2487();
		dimension.method_10566("x", class_2509.field_11560.createDouble(2048.0));
		// The z entry is saved but must not be reported, because z does not loop in this
		// dimension.
		dimension.method_10566("z", class_2509.field_11560.createDouble(-7.0));
		class_2487 saved = new class_2487();
		saved.method_10566("minecraft:overworld", dimension);
		// A failed parse yields no result, which would leave the record empty and make the asserts
		// below fail.
		SeamTravel.CODEC.parse(class_2509.field_11560, (class_2520) saved).result().ifPresent(player.toroidal$travel()::copyFrom);

		assertEquals(OptionalDouble.of(2048.0), DalveRoApi.travelOf(player, X));
		// Y is empty even on a shaped level.
		assertEquals(OptionalDouble.empty(), DalveRoApi.travelOf(player, Y));
		assertEquals(OptionalDouble.empty(), DalveRoApi.travelOf(player, Z), "z does not loop in this dimension");
		// A player on an open level gets nothing, even on x.
		assertEquals(OptionalDouble.empty(), DalveRoApi.travelOf(new TestWorlds.Player(TestWorlds.openLevel("minecraft:overworld")), X));
	}

	@Test
	void savedTravelReadsBackTheSame() {
		// on reads the record directly, with no loop check, so the saved z value is read back
		// regardless of the shape.
		TestWorlds.Player player = new TestWorlds.Player(TestWorlds.level("minecraft:overworld", new FlatShape(0, 64, 0, 64)));
		class_2487 saved = new class_2487();
		saved.method_10566("minecraft:overworld", new class_2487());
		((class_2487) saved.method_10580("minecraft:overworld")).method_10566("z", class_2509.field_11560.createDouble(64.0));
		SeamTravel.CODEC.parse(class_2509.field_11560, (class_2520) saved).result().ifPresent(player.toroidal$travel()::copyFrom);

		// Encodes the copied record and parses it again. The 64.0 must survive the x and z key
		// mapping in both directions.
		class_2520 written = SeamTravel.CODEC.encodeStart(class_2509.field_11560, player.toroidal$travel()).result().orElseThrow();
		SeamTravel read = SeamTravel.CODEC.parse(class_2509.field_11560, written).result().orElseThrow();
		assertEquals(64.0, read.in(TestWorlds.key("minecraft:overworld")).on(Z));
	}
}
