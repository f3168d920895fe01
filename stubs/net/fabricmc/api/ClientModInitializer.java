package net.fabricmc.api;

/** Stand-in for Fabric Loader's {@code ClientModInitializer}: the client entrypoint a mod names in fabric.mod.json. */
@FunctionalInterface
public interface ClientModInitializer {
	/** Called once when the mod is loaded on a client. */
	void onInitializeClient();
}
