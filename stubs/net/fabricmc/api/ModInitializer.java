package net.fabricmc.api;

/** Stand-in for Fabric Loader's {@code ModInitializer}: the main entrypoint a mod names in fabric.mod.json. */
@FunctionalInterface
public interface ModInitializer {
	/** Called once when the mod is loaded. */
	void onInitialize();
}
