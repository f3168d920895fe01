package net.minecraft;

/** Stand-in for the game's {@code WorldAccess}: only the members this mod calls. */
public interface class_1936 extends class_4538, class_1924 {
	/**
	 * Null here, unlike the game.
	 */
	default class_5819 method_8409() { return null; }
	default net.minecraft.server.MinecraftServer method_8503() { return null; }
}
