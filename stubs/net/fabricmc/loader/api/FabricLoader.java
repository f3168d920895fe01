package net.fabricmc.loader.api;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

/** Stand-in for Fabric Loader's {@code FabricLoader}: the mods it loaded, and where the running game keeps its files. */
public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The settings folder: {@code config} in the game's folder, which is the working folder here. */
	public Path getConfigDir() {
		// A relative path, so it resolves against the working folder; Fabric Loader gives the
		// config folder inside the game folder.
		return Path.of("config");
	}

	/** True when a mod of this id is loaded: when a {@code fabric.mod.json} on the classpath names it. */
	public boolean isModLoaded(String id) {
		try {
			for (URL mod : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
				try (Reader reader = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
					// Only files on the classpath count, so built-in ids that Fabric Loader
					// reports, such as minecraft or java, read as not loaded.
					if (id.equals(JsonParser.parseReader(reader).getAsJsonObject().get("id").getAsString())) return true;
				}
			}
			return false;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private FabricLoader() {}
}
