/*
 * Checks that Distant Horizons chunk keys fold through ChunkWrapperMixin only on a client level
 * whose server published a shape, and that DhShapes finds that shape from a level wrapper. A
 * wrapper over a server level yields a shape but no client frame.
 */
package com.dalvero.compat.distanthorizons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.dalvero.TestWorlds;
import com.dalvero.client.engine.PublishedShapes;
import com.dalvero.compat.distanthorizons.mixin.ChunkWrapperMixin;
import com.dalvero.core.FlatShape;
import com.dalvero.engine.net.WrappingSettingsPayload;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.seibel.distanthorizons.core.wrapperInterfaces.world.ILevelWrapper;

import net.minecraft.class_1923;
import net.minecraft.class_2350;
import net.minecraft.class_2791;

import org.junit.jupiter.api.Test;

/** Distant Horizons' levels of detail over a client level whose server published a loop over [-512, 512). */
class DhShapesTest {
	private final FlatShape shape = new FlatShape(-512, 1024, -512, 1024);

	@Test
	void lodChunkKeysOnAWrappedClientLevelFoldOntoTheCanonicalChunk() throws Exception {
		// Publishes the shape the way a client receives it from its server.
		PublishedShapes.publish(new WrappingSettingsPayload(TestWorlds.key("minecraft:overworld"), shape));
		ILevelWrapper client = () -> new TestWorlds.ClientLevel("minecraft:overworld");
		// 1024 blocks make 64 chunks, so chunk 32 folds to 32 - 64 = -32, while Z stays at 3.
		assertEquals(new class_1923(-32, 3), foldedChunk(client, new class_1923(32, 3)));
		assertEquals(1024, DhShapes.of(client).widthBlocks(class_2350.class_2351.field_11048), "the shape is found from the wrapper");

		// No shape is published for this dimension, so keys pass through unchanged and DhShapes
		// gives null.
		ILevelWrapper open = () -> new TestWorlds.ClientLevel("toroidal_test:open");
		assertEquals(new class_1923(32, 3), foldedChunk(open, new class_1923(32, 3)));
		assertNull(DhShapes.of(open));
		// A server level has its shape, but gives LOD keys no client frame to fold in.
		ILevelWrapper server = () -> TestWorlds.level("minecraft:overworld", shape);
		assertEquals(1024, DhShapes.of(server).widthBlocks(class_2350.class_2351.field_11048));
		assertNull(DhShapes.clientFrame(server));
	}

	/** The chunk position a chunk wrapper of {@code level} reads, as ChunkWrapperMixin folds it. */
	private static Object foldedChunk(ILevelWrapper level, class_1923 raw) throws Exception {
		// The wrapper's level sits in its wrappedLevel field, which is set reflectively; the
		// original operation returns the raw key, and the hook's chunk argument is null.
		ChunkWrapperMixin wrapper = new ChunkWrapperMixin();
		TestWorlds.set(wrapper, "wrappedLevel", level);
		Operation<class_1923> original = args -> raw;
		return TestWorlds.hook(ChunkWrapperMixin.class, "toroidal$foldedChunkPos", class_2791.class, Operation.class)
				.invoke(wrapper, null, original);
	}
}
