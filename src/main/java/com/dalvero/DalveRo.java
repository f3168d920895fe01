/*
 * Sets the mod up once at load: it registers the codecs of the two server-to-client payloads, adds
 * the position-rows reload listener and logs that setup finished.
 */
package com.dalvero;

import com.dalvero.engine.net.BlockEntityPositionsPayload;
import com.dalvero.engine.net.FabricPositionRowsReloadListener;
import com.dalvero.engine.net.WrappingSettingsPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_3264;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's main entrypoint, named in {@code fabric.mod.json}: Fabric Loader creates it and calls
 * {@link #onInitialize()} once, on both sides, before any world loads.
 */
public final class DalveRo implements ModInitializer {

	/** The mod id, also the namespace of the mod's payload and data ids. */
	public static final String MOD_ID = "toroidal_world";

	/** The mod's log. */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Each payload type is registered together with the codec that writes and reads it, and
		// the client entrypoint's receivers for these two types need this registration in place.
		PayloadTypeRegistry.playS2C().register(WrappingSettingsPayload.TYPE, WrappingSettingsPayload.STREAM_CODEC);
		PayloadTypeRegistry.playS2C().register(BlockEntityPositionsPayload.TYPE, BlockEntityPositionsPayload.STREAM_CODEC);
		// The listener is registered for resource type class_3264.field_14190, so it is called on
		// each reload of that type's resources, not just once.
		ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new FabricPositionRowsReloadListener());
		LOGGER.info("{} initialised", MOD_ID);
	}
}
