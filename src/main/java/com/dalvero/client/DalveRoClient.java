/*
 * Wires up the client side of the mod. Shape payloads feed PublishedShapes, position payloads go
 * to the shared position rows, a disconnect clears the shapes, and the engine gets a supplier for
 * the level being shown.
 */
package com.dalvero.client;

import com.dalvero.client.engine.PublishedShapes;
import com.dalvero.engine.level.CurrentClientLevel;
import com.dalvero.engine.net.BlockEntityPositionsPayload;
import com.dalvero.engine.net.PositionRows;
import com.dalvero.engine.net.WrappingSettingsPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;

/**
 * The mod's client entrypoint, named in {@code fabric.mod.json}: it takes in the shapes and position rows the server
 * publishes, forgets the shapes when the client leaves that server, and tells the engine which level the client shows.
 */
public final class DalveRoClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Each received shape replaces any earlier one for the same dimension.
		ClientPlayNetworking.registerGlobalReceiver(WrappingSettingsPayload.TYPE,
				(payload, context) -> PublishedShapes.publish(payload));
		// Clearing on disconnect keeps one server's shapes from applying to the levels of the next
		// server the client joins.
		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> PublishedShapes.forget());
		ClientPlayNetworking.registerGlobalReceiver(BlockEntityPositionsPayload.TYPE,
				(payload, context) -> PositionRows.replace(payload.blockEntities()));
		// This is a supplier rather than a level: it reads field_1687 each time it is asked, so it
		// follows the client from level to level and may give null while no level is shown.
		CurrentClientLevel.publish(() -> class_310.method_1551().field_1687);
	}
}
