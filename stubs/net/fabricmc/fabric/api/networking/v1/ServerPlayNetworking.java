package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2658;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's {@code ServerPlayNetworking}: sends a mod's payloads to a player's client. */
public final class ServerPlayNetworking {

	/** Sends {@code payload} to {@code player} over its connection, as a custom payload packet. */
	public static void send(class_3222 player, class_8710 payload) {
		player.field_13987.method_14364(new class_2658(payload));
	}

	private ServerPlayNetworking() {}
}
