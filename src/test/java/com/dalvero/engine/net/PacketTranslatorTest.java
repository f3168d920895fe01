/*
 * Drives PacketTranslator in both directions for a player whose client stands one world width east
 * of its server position. toClient shifts coordinates by that offset into the client's copy, and
 * toServer shifts them back. Hooks of ServerGamePacketListenerImplMixin are called by reflection
 * to follow a move across the seam. playerAt first rebases the ClientPosition mirror on the server
 * position, then sets the client position, giving an offset of 514 - (-510) = 1024. On an open
 * dimension both directions must hand back the very same packet object.
 */
package com.dalvero.engine.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.dalvero.TestWorlds;
import com.dalvero.core.FlatShape;
import com.dalvero.engine.seam.ClientPosition;
import com.dalvero.engine.seam.MirrorWriter;
import com.dalvero.mixin.ServerGamePacketListenerImplMixin;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.sugar.ref.LocalDoubleRef;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2604;
import net.minecraft.class_2626;
import net.minecraft.class_2658;
import net.minecraft.class_2675;
import net.minecraft.class_2708;
import net.minecraft.class_2777;
import net.minecraft.class_2817;
import net.minecraft.class_2828;
import net.minecraft.class_2885;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_8710;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Packets of a player whose server position is x -510, just inside the seam of a world over [-512, 512), while the
 * client, which walked on east across the seam, stands at x 514.
 */
class PacketTranslatorTest {
	private final TestWorlds.Level wrapped = TestWorlds.level("minecraft:overworld", new FlatShape(-512, 1024, -512, 1024));
	private final TestWorlds.Player player = playerAt(wrapped, new class_243(-510, 64, 0), new class_243(514, 64, 0));

	@Test
	void outgoingPacketsReachThePlayerAtItsCopy() {
		// -508 + 1024 = 516: the position keeps its y and z, and moves by the width separating
		// client from server.
		class_2626 block = (class_2626) PacketTranslator.toClient(
				new class_2626(new class_2338(-508, 64, 3), class_2246.field_10124.method_9564()), player);
		assertEquals(new class_2338(516, 64, 3), block.method_11309());

		// The spawn at x -505 lands at 519; none of its other fields are inspected.
		class_2604 spawn = (class_2604) PacketTranslator.toClient(new class_2604(5, UUID.randomUUID(), -505, 64, 2, 0, 0,
				null, 0, new class_243(0, 0, 0), 0), player);
		assertEquals(519, spawn.method_11175());

		// The particle at x -509 reaches the client at 515.
		class_2675 particle = (class_2675) PacketTranslator.toClient(
				new class_2675(new Smoke(), false, -509, 65, 1, 0, 0, 0, 0, 1), player);
		assertEquals(515, particle.method_11544());

		// The player's own teleport: the client lands at the destination's copy nearest it, and the mirror follows.
		class_2708 teleport = (class_2708) PacketTranslator.toClient(
				new class_2708(-500, 70, 10, 0, 0, Set.of(), 1), player);
		// The destination -500 has copies at -500 and 524. 524 is 10 from the client at 514 and
		// -500 is 1014 away, so 524 is chosen.
		assertEquals(524, teleport.method_11734());
		// The mirror is updated to the same copy, with y 70 and z 10 untouched.
		assertEquals(new class_243(524, 70, 10), ClientPosition.of(player).position());
	}

	@Test
	void onAnOpenDimensionPacketsPassUntouched() {
		TestWorlds.Player open = playerAt(TestWorlds.openLevel("minecraft:the_nether"), new class_243(-510, 64, 0),
				new class_243(514, 64, 0));
		class_2596<?> block = new class_2626(new class_2338(-508, 64, 3), class_2246.field_10124.method_9564());
		// assertSame, not assertEquals: the packet must come back as the same instance, not as an
		// equal copy.
		assertSame(block, PacketTranslator.toClient(block, open));
		class_2596<?> use = new class_2885(null, new class_3965(new class_243(516.5, 65, 3.5), class_2350.field_11036,
				new class_2338(516, 64, 3), false), 1);
		assertSame(use, PacketTranslator.toServer(use, open));
	}

	@Test
	void aTeleportOfThePlayersOwnVehicleIsDropped() {
		class_1297 boat = new TestWorlds.Mob(wrapped, new class_243(-510, 63, 0));
		boat.id = 7;
		player.vehicle = boat;
		// The packet names entity id 7, which is the player's own vehicle, so toClient returns
		// null for it.
		assertNull(PacketTranslator.toClient(new class_2777(7), player));
	}

	@Test
	void aUseOnABlockInTheClientsCopyComesBackToTheCanonicalBlock() {
		// The client aimed at its copy at 516. The block position and the hit point both drop by
		// 1024, to -508 and -507.5, while the face field_11036 is kept.
		class_2885 use = (class_2885) PacketTranslator.toServer(new class_2885(null, new class_3965(
				new class_243(516.5, 65, 3.5), class_2350.field_11036, new class_2338(516, 64, 3), false), 1), player);
		assertEquals(new class_2338(-508, 64, 3), use.method_12543().method_17777());
		assertEquals(new class_243(-507.5, 65, 3.5), use.method_12543().method_17784());
		assertEquals(class_2350.field_11036, use.method_12543().method_17780());
	}

	@Test
	void aMoveAcrossTheSeamIsCarriedBackOntoTheCanonicalCopy() throws Exception {
		// The player stands at 511.5, one block short of the bound 512, and carries a rider so the
		// wrap can be seen to move both.
		player.pos = new class_243(511.5, 64, 0);
		class_1297 parrot = new TestWorlds.Mob(wrapped, new class_243(511.5, 65.5, 0));
		player.passengers.add(parrot);
		ServerGamePacketListenerImplMixin listener = new ServerGamePacketListenerImplMixin();
		listener.field_14140 = player;
		class_2828 move = new class_2828(512.5, 64, 0, true);
		// The same reportedX is handed to both hooks, so anything the X hook stores there is still
		// there for the Z hook.
		LocalDoubleRef reportedX = new Ref();
		// This clamp returns its argument as is, so the result shows only what the hook itself
		// does to the coordinate.
		Operation<Double> clamp = args -> (Double) args[0];
		// The move to 512.5 crosses the bound one block from the player. The X hook must return
		// 512.5 unchanged, not a value a world width away.
		double x = (double) hook("toroidal$continuousX", double.class, Operation.class, class_2828.class, LocalDoubleRef.class)
				.invoke(listener, 512.5, clamp, move, reportedX);
		double z = (double) hook("toroidal$continuousZ", double.class, Operation.class, class_2828.class, LocalDoubleRef.class)
				.invoke(listener, 0.0, clamp, move, reportedX);
		assertEquals(512.5, x, "the step across the seam reads as a short one");
		// The game moves the player, and its rider with it, where the handler says; then the hook carries both back
		// inside the bounds.
		player.pos = new class_243(x, 64, z);
		parrot.pos = new class_243(x, 65.5, z);
		// CallbackInfo is built with the hooked method's name, and false for a callback that
		// cannot be cancelled.
		hook("toroidal$wrapIntoBounds", class_2828.class, CallbackInfo.class)
				.invoke(listener, move, new CallbackInfo("method_12063", false));
		// 512.5 - 1024 = -511.5 for both player and rider, while the client position keeps 512.5
		// on its side of the bound.
		assertEquals(new class_243(-511.5, 64, 0), player.method_19538());
		assertEquals(new class_243(-511.5, 65.5, 0), parrot.method_19538());
		assertEquals(new class_243(512.5, 64, 0), listener.toroidal$clientPosition().position());
	}

	@Test
	void aPayloadGoesThroughItsRewriterAndOneWithoutFallsBackToTheRecordFold() {
		// Marked has a registered rewriter, and its result keeps pos -508. The rewriter's output
		// goes out as is, with no record fold applied on top.
		PacketTranslator.registerClientboundPayloadRewriter(Marked.class,
				(payload, context) -> new Marked(payload.pos(), "rewritten"));
		class_2658 marked = (class_2658) PacketTranslator.toClient(
				new class_2658(new Marked(new class_2338(-508, 64, 3), "sent")), player);
		assertEquals(new Marked(new class_2338(-508, 64, 3), "rewritten"), marked.comp_1646());

		// Plain has no rewriter, so its record components are folded: the class_2338 field goes
		// from -508 to 516, and the int count stays 4.
		class_2658 plain = (class_2658) PacketTranslator.toClient(
				new class_2658(new Plain(new class_2338(-508, 64, 3), 4)), player);
		assertEquals(new Plain(new class_2338(516, 64, 3), 4), plain.comp_1646());
		// The serverbound class_2817 carries the same record back from 516 to -508; its payload is
		// read with comp_1647.
		class_2817 back = (class_2817) PacketTranslator.toServer(new class_2817(new Plain(new class_2338(516, 64, 3), 4)), player);
		assertEquals(new Plain(new class_2338(-508, 64, 3), 4), back.comp_1647());
	}

	private static TestWorlds.Player playerAt(TestWorlds.Level level, class_243 server, class_243 client) {
		TestWorlds.Player player = new TestWorlds.Player(level);
		player.pos = server;
		ClientPosition.rebase(player);
		ClientPosition.of(player).set(client, MirrorWriter.PLAYER_MOVE);
		return player;
	}

	/**
	 * Finds a mixin hook by name and exact parameter types through TestWorlds.hook. The tests then
	 * invoke it with the listener as receiver.
	 */
	private static Method hook(String name, Class<?>... parameters) {
		return TestWorlds.hook(ServerGamePacketListenerImplMixin.class, name, parameters);
	}

	/**
	 * Carries no fields: only the coordinates passed beside it in the packet take part in the
	 * translation.
	 */
	private record Smoke() implements class_2394 {
	}

	/**
	 * Each record has its own id in the toroidal_test namespace and holds a class_2338, so the
	 * record fold has a position to move.
	 */
	private record Marked(class_2338 pos, String note) implements class_8710 {
		@Override
		public class_9154<Marked> method_56479() {
			return new class_9154<>(class_2960.method_60655("toroidal_test", "marked"));
		}
	}

	private record Plain(class_2338 pos, int count) implements class_8710 {
		@Override
		public class_9154<Plain> method_56479() {
			return new class_9154<>(class_2960.method_60655("toroidal_test", "plain"));
		}
	}

	/**
	 * Plain holder for the local value the hooks read and write through LocalDoubleRef.
	 */
	private static final class Ref implements LocalDoubleRef {
		private double value;

		@Override
		public double get() {
			return value;
		}

		@Override
		public void set(double value) {
			this.value = value;
		}
	}
}
