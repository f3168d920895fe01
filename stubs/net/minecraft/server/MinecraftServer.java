package net.minecraft.server;

import net.minecraft.*;

/** Stand-in for the game's {@code MinecraftServer}: only the members this mod calls. */
public class MinecraftServer {
	/** Held value, set by whoever builds this stand-in. */
	public class_3324 playerManager;
	/** Held levels, set by whoever builds this stand-in. */
	public java.util.List<class_3218> worlds = new java.util.ArrayList<>();
	public Iterable<class_3218> method_3738() { return worlds; }
	public class_3218 method_3847(class_5321<class_1937> key) {
		for (class_3218 world : worlds) if (key.equals(world.method_27983())) return world;
		return null;
	}
	public class_3324 method_3760() { return this.playerManager; }
}
