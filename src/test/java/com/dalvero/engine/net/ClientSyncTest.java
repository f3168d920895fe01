/*
 * Checks the world-shape sync path from server to client. join builds a server holding one looping
 * overworld and one open nether, and has WorldShapeSync send its payloads to a test player.
 * overTheWire pushes each payload through its stream codec, and the client, once DalveRoClient is
 * initialised, answers DalveRoClientApi queries from what it received. Every test that reads
 * client state initialises the client first. The position-rows test empties PositionRows before
 * the client side runs, so the final fold is checked with no rows left in that static table.
 */
package com.dalvero.engine.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalvero.TestWorlds;
import com.dalvero.api.v1.DalveRoClientApi;
import com.dalvero.api.v1.ToroidalShape;
import com.dalvero.client.DalveRoClient;
import com.dalvero.client.engine.SyncedTagFold;
import com.dalvero.core.FlatShape;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3302;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** What the server publishes to a client, over the wire, and what the client makes of it. */
class ClientSyncTest {
	private static final class_2350.class_2351 X = class_2350.class_2351.field_11048;
	/**
	 * X covers [-512, 512) and Z [-256, 256): the arguments are minimum and width per axis, as the
	 * minBlock and widthBlocks assertions confirm for X.
	 */
	private final FlatShape shape = new FlatShape(-512, 1024, -256, 512);

	@Test
	void aJoiningPlayerIsSentItsShapeAndTheClientApiAnswersFromIt() {
		TestWorlds.Player player = join();
		// Every sent packet is cast to class_2658 and unwrapped with comp_1646, so a packet of any
		// other type would fail the cast here.
		List<class_8710> sent = player.field_13987.sent.stream().map(packet -> ((class_2658) packet).comp_1646()).toList();
		// Exactly one shape payload, for the overworld: the open nether adds none, and the list
		// equality would also fail on a duplicate.
		assertEquals(List.of(new WrappingSettingsPayload(TestWorlds.key("minecraft:overworld"), shape)),
				sent.stream().filter(WrappingSettingsPayload.class::isInstance).toList(), "the open nether sends no shape");

		new DalveRoClient().onInitializeClient();
		// receive returning true for every payload shows a receiver is registered for each. The
		// payloads are first round-tripped through their codecs, so the client only sees what
		// survives encoding.
		sent.forEach(payload -> assertTrue(ClientPlayNetworking.receive(overTheWire(payload))));
		ToroidalShape published = DalveRoClientApi.shapeOf(TestWorlds.key("minecraft:overworld")).orElseThrow();
		assertEquals(-512, published.minBlock(X));
		assertEquals(1024, published.widthBlocks(X));
		// The same shape is found from a client level by its dimension name, not only from the
		// key.
		assertEquals(1024, DalveRoClientApi.shapeOf(new TestWorlds.ClientLevel("minecraft:overworld")).orElseThrow().widthBlocks(X));
		assertTrue(DalveRoClientApi.shapeOf(TestWorlds.key("toroidal_test:never_published")).isEmpty());
	}

	@Test
	void aClientThatLeavesAServerForgetsTheShapesItPublished() {
		new DalveRoClient().onInitializeClient();
		ClientPlayNetworking.receive(overTheWire(new WrappingSettingsPayload(TestWorlds.key("minecraft:overworld"), shape)));
		// As the game tells the client's listeners when it leaves; the next server publishes no shape for the overworld.
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, class_310.method_1551());
		// Both lookups, by key and by level, must come back empty once the disconnect listener has
		// run.
		assertTrue(DalveRoClientApi.shapeOf(TestWorlds.key("minecraft:overworld")).isEmpty());
		assertTrue(DalveRoClientApi.shapeOf(new TestWorlds.ClientLevel("minecraft:overworld")).isEmpty());
	}

	@Test
	void positionRowsFromADataPackReachTheClientAndSeatTheirPositions() {
		class_2960 gateway = class_2960.method_12829("minecraft:end_gateway");
		// One valid file, and one whose JSON is cut off before its closing brackets. They sit in
		// different namespaces but under the same position_rows folder.
		Map<class_2960, class_3298> files = Map.of(
				class_2960.method_12829("toroidal_world:toroidal_world/position_rows/minecraft.json"),
				new class_3298("{\"minecraft:end_gateway\": [\"exit_portal\"]}"),
				class_2960.method_12829("other:toroidal_world/position_rows/broken.json"),
				new class_3298("{\"minecraft:beehive\": [\"flower_pos\""));
		// This barrier completes at once, so the reload's stages run straight through without
		// waiting.
		class_3302.class_4045 store = CompletableFuture::completedFuture;
		// The resource lookup ignores its arguments and returns both files. Runnable::run runs
		// every stage on the calling thread, so join returns only after PositionRows has been
		// filled.
		new FabricPositionRowsReloadListener().method_25931(store, (path, accepts) -> files, null, null, Runnable::run,
				Runnable::run).join();
		Map<class_2960, List<TagPositions.TagPosition>> rows = Map.of(gateway, List.of(new TagPositions.TagPosition("exit_portal")));
		assertEquals(rows, PositionRows.rows(), "the broken file is skipped, the other loads");

		TestWorlds.Player player = join();
		// The rows reach the player in the BlockEntityPositionsPayload that sendAllTo produced.
		// Equality after the codec round trip shows the map survives encoding.
		BlockEntityPositionsPayload payload = player.field_13987.sent.stream().map(packet -> ((class_2658) packet).comp_1646())
				.filter(BlockEntityPositionsPayload.class::isInstance).map(BlockEntityPositionsPayload.class::cast)
				.findFirst().orElseThrow();
		BlockEntityPositionsPayload received = (BlockEntityPositionsPayload) overTheWire(payload);
		assertEquals(rows, received.blockEntities());

		// Emptying the server's table means the fold below runs with no rows left in PositionRows
		// itself.
		PositionRows.replace(Map.of());
		new DalveRoClient().onInitializeClient();
		ClientPlayNetworking.receive(overTheWire(new WrappingSettingsPayload(TestWorlds.key("minecraft:overworld"), shape)));
		ClientPlayNetworking.receive(received);
		// The gateway stands at x 520, past the bound 512, so it lies in the copy one width east
		// of canonical -504.
		class_2586 endGateway = new class_2586();
		endGateway.world = new TestWorlds.ClientLevel("minecraft:overworld");
		endGateway.pos = new class_2338(520, 70, 0);
		endGateway.type = new class_2591<>(gateway);
		class_2487 tag = new class_2487();
		tag.method_10539("exit_portal", new int[] {-500, 80, 3});
		// exit_portal at x -500 moves to its copy nearest the gateway: -500 + 1024 = 524, which is
		// 4 from 520, against 1020 for -500 itself. y 80 and z 3, inside [-256, 256), stay as they
		// were.
		assertArrayEquals(new int[] {524, 80, 3}, SyncedTagFold.inFrameOf(endGateway, tag).method_10561("exit_portal"));
	}

	private TestWorlds.Player join() {
		// The player is attached to the server before sendAllTo runs, and the packets it is sent
		// collect in field_13987.sent for the tests to read.
		TestWorlds.Level overworld = TestWorlds.level("minecraft:overworld", shape);
		MinecraftServer server = new MinecraftServer();
		server.worlds.add(overworld);
		server.worlds.add(TestWorlds.openLevel("minecraft:the_nether"));
		TestWorlds.Player player = new TestWorlds.Player(overworld);
		player.server = server;
		WorldShapeSync.sendAllTo(player);
		return player;
	}

	/** The payload as the client decodes it from what the server wrote. */
	private static class_8710 overTheWire(class_8710 payload) {
		// The buffer starts empty, so decode reads back exactly what encode just wrote. Any
		// payload that is not a WrappingSettingsPayload is cast to BlockEntityPositionsPayload,
		// and any other type would throw ClassCastException.
		class_9129 buffer = new class_9129(Unpooled.buffer(), null);
		if (payload instanceof WrappingSettingsPayload shapePayload) {
			WrappingSettingsPayload.STREAM_CODEC.encode(buffer, shapePayload);
			return WrappingSettingsPayload.STREAM_CODEC.decode(buffer);
		}
		BlockEntityPositionsPayload.STREAM_CODEC.encode(buffer, (BlockEntityPositionsPayload) payload);
		return BlockEntityPositionsPayload.STREAM_CODEC.decode(buffer);
	}
}
