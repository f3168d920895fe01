/*
 * Rewrites a block entity's synced tag so that the positions it names sit near the block entity on
 * the client. It goes through the level's published loop and the position rows for the block
 * entity's type.
 */
package com.dalvero.client.engine;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.net.PositionRows;
import com.dalvero.engine.net.TagPositions;

import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;

/**
 * A synced block entity tag with its positions, those that the position rows name for its type, moved to their
 * copies nearest the block entity, in the frame the client holds it in.
 */
public final class SyncedTagFold {

	/** {@code tag}, its named positions moved in place to their copies nearest {@code blockEntity}; unchanged outside a loop. */
	public static class_2487 inFrameOf(class_2586 blockEntity, class_2487 tag) {
		class_1937 level = blockEntity.method_10997();
		WorldFold fold = level == null ? null : WorldLoopAttachments.wrappedClientBoundsTransformerOf(level);
		// With no level or no loop, the tag is returned as it was received.
		if (fold == null) return tag;
		// The rows are looked up by what class_2591.method_11033 gives for the block entity's
		// type, and each named position is replaced by its copy nearest the block entity's own
		// position.
		return TagPositions.move(tag, PositionRows.of(class_2591.method_11033(blockEntity.method_11017())),
				pos -> fold.nearestCopy(blockEntity.method_11016(), pos));
	}

	private SyncedTagFold() {}
}
