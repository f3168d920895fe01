/*
 * Checks the Create hooks in a world whose X and Z loop over [-512, 512), comparing each result
 * with what the short way across the seam gives. Mixin handler methods are reached through
 * TestWorlds.hook and invoked reflectively, each with an Operation lambda that performs the
 * wrapped call itself, so the result is the original call's value after the hook has folded it.
 * The server and client tests set static game state and clear it in finally blocks, so later tests
 * start without it.
 */
package com.dalvero.compat.create;

import static com.dalvero.TestWorlds.hook;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvero.TestWorlds;
import com.dalvero.client.engine.PublishedShapes;
import com.dalvero.compat.create.client.CreateSchematicSelection;
import com.dalvero.compat.create.mixin.ConnectedInputHandlerMixin;
import com.dalvero.compat.create.mixin.RotationPropagatorMixin;
import com.dalvero.core.FlatShape;
import com.dalvero.engine.level.CurrentServer;
import com.dalvero.engine.net.WrappingSettingsPayload;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.crafter.MechanicalCrafterBlockEntity;
import com.simibubi.create.content.kinetics.crafter.TestCrafter;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Create's machines and trains in a world over [-512, 512) on X and Z, through the hooks that hand on to the fold. */
class CreateSeamTest {
	private static final class_2338 ZERO = new class_2338(0, 0, 0);
	/**
	 * Read as a min and a width per axis, X then Z: -512 plus 1024 puts the bound at 512, as the
	 * class comment says.
	 */
	private final FlatShape shape = new FlatShape(-512, 1024, -512, 1024);
	/**
	 * JUnit makes a fresh instance for each test, so every test gets its own level over this
	 * shape.
	 */
	private final TestWorlds.Level level = TestWorlds.level("minecraft:overworld", shape);

	@Test
	void aKineticNetworkAcrossTheSeamMeshesTheShortWayRound() throws Exception {
		// 511 and -512 are neighbours across the seam, since -512 + 1024 = 512 = 511 + 1.
		KineticBlockEntity from = kinetic(new class_2338(511, 64, 0));
		KineticBlockEntity to = kinetic(new class_2338(-512, 64, 0));
		Operation<class_2338> subtract = args -> ((class_2338) args[0]).method_10059((class_2382) args[1]);
		// The hook is static, hence the null receiver; the raw difference -512 - 511 = -1023 folds
		// by one lap to -1023 + 1024 = 1.
		Object diff = hook(RotationPropagatorMixin.class, "toroidal$foldNeighbourDelta", class_2338.class, class_2382.class,
				Operation.class, KineticBlockEntity.class, KineticBlockEntity.class)
				.invoke(null, to.method_11016(), from.method_11016(), subtract, from, to);
		assertEquals(new class_2338(1, 0, 0), diff);
	}

	@Test
	@SuppressWarnings("unchecked")
	void aCrafterGroupAcrossTheSeamHasCanonicalMembersLinkedTheShortWay() throws Exception {
		Operation<Object> collect = args -> ((Stream<Object>) args[0]).collect((Collector<Object, Object, Object>) args[1]);
		// 512 folds to -512, so two of the three positions name one crafter and the set keeps only
		// two members.
		Object members = hook(ConnectedInputHandlerMixin.class, "toroidal$membersInCanonicalFrame", Stream.class,
				Collector.class, Operation.class, class_1937.class)
				.invoke(null, Stream.of(new class_2338(512, 64, 0), new class_2338(-512, 64, 0), new class_2338(511, 64, 0)),
						Collectors.toSet(), collect, level);
		assertEquals(Set.of(new class_2338(-512, 64, 0), new class_2338(511, 64, 0)), members, "two copies of one crafter are one member");

		// The group as initAndAddAll built it from those members: its offsets go the long way round.
		TestCrafter controller = new TestCrafter(level, new class_2338(511, 64, 0), true, List.of(ZERO, new class_2338(-1023, 0, 0)));
		// From -512 the member points 1023 ahead to the controller at 511, the long way, just as
		// the controller's -1023 points back to it.
		TestCrafter member = new TestCrafter(level, new class_2338(-512, 64, 0), false, List.of(new class_2338(1023, 0, 0)));
		// Runs as if initAndAddAll had just returned, with an empty collection; the stored offsets
		// must each come out one lap shorter, -1023 as 1 and 1023 as -1.
		hook(ConnectedInputHandlerMixin.class, "toroidal$normalizeAfterInitAndAddAll", class_1937.class,
				MechanicalCrafterBlockEntity.class, Collection.class, CallbackInfo.class)
				.invoke(null, level, controller, List.of(), new CallbackInfo("initAndAddAll", false));
		assertEquals(List.of(ZERO, new class_2338(1, 0, 0)), controller.offsets());
		assertEquals(List.of(new class_2338(-1, 0, 0)), member.offsets());
	}

	@Test
	void aChainConveyorAcrossTheSeamLinksTheShortWayAndItsFarEndAgrees() {
		class_2338 conveyor = new class_2338(511, 64, 0);
		class_2338 target = new class_2338(-511, 64, 0);
		// The raw delta -511 - 511 = -1022 folds by one lap to -1022 + 1024 = 2.
		class_2338 key = CreateSeamFold.foldDelta(level, conveyor, target, target.method_10059(conveyor));
		assertEquals(new class_2338(2, 0, 0), key);
		// From the folded key, the far end's delta comes out as (-2, 0, 0), the reverse of the
		// key.
		assertEquals(new class_2338(-2, 0, 0), CreateSeamFold.farEndDelta(level, conveyor, key, new class_2338(-2, 0, 0)));
		// A key stored the long way round finds the same far end, and the same key back.
		assertEquals(new class_2338(-2, 0, 0), CreateSeamFold.farEndDelta(level, conveyor, new class_2338(-1022, 0, 0),
				new class_2338(1022, 0, 0)));
	}

	@Test
	void aCarriagePairAcrossTheSeamKeepsItsTrueSpacing() {
		// nearestCopy and canonicalOnServer are given only level.method_27983(), so the level is
		// put on a server that is made current for this test.
		MinecraftServer server = new MinecraftServer();
		server.worlds.add(level);
		CurrentServer.set(server);
		try {
			// -509.5 + 1024 = 514.5, four blocks past 510.5 across the seam, against 1020 the
			// direct way.
			class_243 leading = new class_243(510.5, 64, 0);
			class_243 trailing = new class_243(-509.5, 64, 0);
			assertEquals(16.0, leading.method_1025(CreateSeamFold.nearestCopy(level.method_27983(), leading, trailing)),
					"4 blocks apart squared, not 1020");
			// 514.5 lies past the bound, and one lap back is 514.5 - 1024 = -509.5.
			assertEquals(new class_243(-509.5, 64, 0), CreateSeamFold.canonicalOnServer(level.method_27983(), new class_243(514.5, 64, 0)));
		} finally {
			CurrentServer.clear();
		}
	}

	@Test
	void aSchematicSelectionWiderThanTheWorldIsRefused() {
		// The client side reads the shape published for the dimension, and the client level set
		// next puts the client in that dimension.
		PublishedShapes.publish(new WrappingSettingsPayload(level.method_27983(), shape));
		class_310.method_1551().field_1687 = new TestWorlds.ClientLevel("minecraft:overworld");
		try {
			// Corners 1024 apart on X span a full lap and are refused; 1023 apart is still
			// allowed.
			assertTrue(CreateSchematicSelection.refuseOversizedCorner(new class_2338(0, 64, 0), new class_2338(1024, 70, 5)));
			assertFalse(CreateSchematicSelection.refuseOversizedCorner(new class_2338(0, 64, 0), new class_2338(1023, 70, 5)));
			assertFalse(CreateSchematicSelection.refuseOversizedCorner(null, new class_2338(5000, 70, 5)), "no first corner yet");
			// Here the spread is on Z, from -600 to 600, which is 1200 blocks, so the growth is
			// refused.
			assertTrue(CreateSchematicSelection.refuseOversizedGrowth(new class_2338(0, 0, -600), new class_2338(10, 10, 600)));
		} finally {
			class_310.method_1551().field_1687 = null;
		}
	}

	/**
	 * Places a block entity in the test level by setting its world and pos fields directly.
	 */
	private KineticBlockEntity kinetic(class_2338 at) {
		KineticBlockEntity blockEntity = new KineticBlockEntity();
		blockEntity.world = level;
		blockEntity.pos = at;
		return blockEntity;
	}
}
