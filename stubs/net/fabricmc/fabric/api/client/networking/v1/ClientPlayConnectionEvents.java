package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** Stand-in for Fabric API's {@code ClientPlayConnectionEvents}: what the client's connection to a server tells. */
public final class ClientPlayConnectionEvents {

	/** The client leaves the server it played on. */
	public static final Event<Disconnect> DISCONNECT = new Event<>(
			listeners -> (handler, client) -> listeners.forEach(listener -> listener.onPlayDisconnect(handler, client)));

	/** Told that the client left a server. */
	@FunctionalInterface
	public interface Disconnect {
		void onPlayDisconnect(class_634 handler, class_310 client);
	}

	private ClientPlayConnectionEvents() {}
}
