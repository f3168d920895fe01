/*
 * Seats the positions Create's client draws at the copy nearest the player, using the loop
 * published for the level.
 */
package com.dalvero.compat.create.client;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_746;

import org.jspecify.annotations.Nullable;

/** Positions Create's client draws, taken at the copy nearest the player. */
public final class CreateClientFrame {

	/** The copy of {@code pos} nearest the player in {@code level}'s published loop; {@code pos} outside one. */
	public static class_2338 nearestCopy(@Nullable class_1937 level, class_2338 pos) {
		// A null level, or a level without a published loop, gives no fold.
		WorldFold fold = level == null ? null : WorldLoopAttachments.wrappedClientBoundsTransformerOf(level);
		class_746 player = class_310.method_1551().field_1724;
		// While there is no player yet, pos is also left unchanged.
		return fold == null || player == null ? pos : fold.nearestCopy(player.method_24515(), pos);
	}

	private CreateClientFrame() {}
}
