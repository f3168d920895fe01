/*
 * Sends a player the shape payload for each looping dimension so the client can fold what it holds
 * as the server does; sendAllTo also sends the current position rows. Dimensions whose fold is
 * null or has no shape are skipped silently.
 */
package com.dalvero.engine.net;

import com.dalvero.core.FlatShape;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** Tells a player's client the shape of the dimensions that loop, so the client folds what it holds the same way. */
public final class WorldShapeSync {

	/** Sends the shape of the player's dimension, when it loops. */
	public static void sendTo(class_3222 player) {
		send(player, player.method_37908());
	}

	/** Sends the shape of every dimension that loops, and the position rows. */
	public static void sendAllTo(class_3222 player) {
		MinecraftServer server = player.method_5682();
		if (server != null) {
			for (class_3218 level : server.method_3738()) {
				send(player, level);
			}
		}
		// The rows are sent even when the server is null or no dimension loops.
		ServerPlayNetworking.send(player, new BlockEntityPositionsPayload(PositionRows.rows()));
	}

	private static void send(class_3222 player, class_1937 level) {
		WorldFold fold = WorldLoopAttachments.wrappedTransformerOf(level);
		FlatShape shape = fold == null ? null : fold.generationOptions();
		if (shape != null) {
			ServerPlayNetworking.send(player, new WrappingSettingsPayload(level.method_27983(), shape));
		}
	}

	private WorldShapeSync() {}
}
