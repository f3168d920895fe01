/*
 * Maps positions the game asks about onto their copies nearest the player on a looped client
 * level. fold() finds the loop published for the level being shown, and every other method starts
 * from it. The block form of heldCopy asks the chunk form whether the nearest chunk copy is
 * loaded, then reseats the block into that chunk. With no level, loop or player, the methods give
 * null, except nearestToCamera, which gives back the position unchanged.
 */
package com.dalvero.client.engine;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import java.util.function.Predicate;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.jspecify.annotations.Nullable;

/**
 * The client's frame: its coordinates run on across the seam, so what the game asks for at one copy may be held at
 * another, the one nearest the player.
 */
public final class ClientFrame {

	/** The copy of chunk {@code raw} nearest the player, when {@code held} says the client holds it; else null. */
	public static @Nullable class_1923 heldCopy(class_1923 raw, Predicate<class_1923> held) {
		WorldFold fold = fold();
		class_746 player = class_310.method_1551().field_1724;
		// Without a loop or a player there is no nearest copy to choose, so the answer is null.
		if (fold == null || player == null) return null;
		class_1923 copy = fold.nearestCopy(new class_1923(player.method_24515()), raw);
		// Only the nearest copy is tested: if it is not held, the result is null even when some
		// other copy is held.
		return held.test(copy) ? copy : null;
	}

	/** The copy of block {@code pos} in the chunk copy the client holds, or null. */
	public static @Nullable class_2338 heldCopy(class_2338 pos) {
		class_638 level = class_310.method_1551().field_1687;
		WorldFold fold = fold();
		if (level == null || fold == null) return null;
		// The held test passes the copy's chunk coordinates to level.method_8393 on the level
		// being shown.
		class_1923 chunk = heldCopy(new class_1923(pos), copy -> level.method_8393(copy.field_9181, copy.field_9180));
		// A null chunk stays null; otherwise the block is moved into the chunk copy that was
		// found.
		return chunk == null ? null : fold.reseat(pos, chunk);
	}

	/** The copy of {@code position} nearest the player; {@code position} itself outside a loop. */
	public static class_243 nearestToCamera(class_243 position) {
		WorldFold fold = fold();
		class_746 player = class_310.method_1551().field_1724;
		return fold == null || player == null ? position : fold.nearestCopy(player.method_19538(), position);
	}

	/** The loop the server published for the level the client shows, or null. */
	public static @Nullable WorldFold fold() {
		class_638 level = class_310.method_1551().field_1687;
		// The loop comes from the level's attachment, so it is null for any level the server
		// published no loop for.
		return level == null ? null : WorldLoopAttachments.wrappedClientBoundsTransformerOf(level);
	}

	private ClientFrame() {}
}
