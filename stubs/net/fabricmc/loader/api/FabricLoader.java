package net.fabricmc.loader.api;

import java.nio.file.Path;

/** Stand-in for Fabric Loader's {@code FabricLoader}: where the running game keeps its files. */
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The settings folder: {@code config} in the game's folder, which is the working folder here. */
	public Path getConfigDir() {
		return Path.of("config");
	}

	private FabricLoader() {}
}
