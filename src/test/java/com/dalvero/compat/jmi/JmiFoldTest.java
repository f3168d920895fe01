/*
 * Checks the map folding that FTB Chunks and JMI share: chunks fold onto the canonical chunk and
 * are seated at the copy nearest the player, and the large map's zoom floor depends on whether the
 * client's level loops. showClient builds the client state and each test clears it afterwards.
 */
package com.dalvero.compat.jmi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalvero.TestWorlds;
import com.dalvero.client.DalveRoClient;
import com.dalvero.client.engine.PublishedShapes;
import com.dalvero.compat.ftbchunks.FtbChunksFold;
import com.dalvero.core.FlatShape;
import com.dalvero.engine.net.WrappingSettingsPayload;

import net.minecraft.class_1923;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The client's maps, shared by FTB Chunks and JMI, over a loop of [-512, 512) on X and Z. */
class JmiFoldTest {

	@Test
	void aMapChunkBeyondTheBoundFoldsOntoItsCanonicalChunkAndSitsNearestThePlayer() {
		PublishedShapes.publish(new WrappingSettingsPayload(TestWorlds.key("minecraft:overworld"), new FlatShape(-512, 1024, -512, 1024)));
		showClient("minecraft:overworld", new class_243(500, 64, 40));
		// Chunk 34 is past the bound of the 64-chunk loop, so 34 - 64 = -30.
		assertEquals(new class_1923(-30, 2), JmiFold.foldChunk(new class_1923(34, 2)));
		// The player at X 500 is in chunk 31, 3 chunks from 34 against 61 from -30, so the nearest
		// copy is 34.
		assertEquals(new class_1923(34, 2), JmiFold.seatNearPlayer(new class_1923(-30, 2)));
		// The large map stops zooming out where one copy of the world fills a window 960 by 540 GUI pixels.
		assertEquals(480, FtbChunksFold.tileFloor(960, 540));
		assertEquals(240, FtbChunksFold.zoomFloor(960, 540));
	}

	@Test
	void onAnOpenLevelTheMapsAreLeftAlone() {
		showClient("toroidal_test:open", new class_243(500, 64, 40));
		// With no shape, folding and seating both return the chunk unchanged, and the zoom has no
		// floor.
		assertEquals(new class_1923(34, 2), JmiFold.seatNearPlayer(JmiFold.foldChunk(new class_1923(34, 2))));
		assertEquals(0, FtbChunksFold.zoomFloor(960, 540));
	}

	@AfterEach
	void leaveTheClient() {
		class_310.method_1551().field_1687 = null;
		class_310.method_1551().field_1724 = null;
	}

	private static void showClient(String dimension, class_243 at) {
		// Client initialisation runs before the level and the player are set on the client.
		new DalveRoClient().onInitializeClient();
		class_310.method_1551().field_1687 = new TestWorlds.ClientLevel(dimension);
		class_746 player = new class_746();
		player.pos = at;
		class_310.method_1551().field_1724 = player;
	}
}
