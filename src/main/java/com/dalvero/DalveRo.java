package com.dalvero;

import net.fabricmc.api.ModInitializer;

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
		LOGGER.info("{} initialised", MOD_ID);
	}
}
