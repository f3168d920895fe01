package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_8710;

/** Stand-in for Fabric API's {@code ClientPlayNetworking}: the client's receivers of the payloads a server sends. */
public final class ClientPlayNetworking {

	/** Handles one received payload. */
	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	/** What a handler may know of the connection a payload came over. */
	public interface Context {
	}

	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

	/** Registers the receiver of a payload type; false when that type has one already. */
	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
			PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(type.comp_2242(), handler) == null;
	}

	/**
	 * What the client's connection does with a payload that arrives: hands it to the receiver of its type. False
	 * when the type has none.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends class_8710> boolean receive(T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479().comp_2242());
		if (handler == null) return false;
		// The context handed over here has no members, while Fabric API's gives a handler the
		// client and its player.
		handler.receive(payload, new Context() {});
		return true;
	}

	/** The payload types that have a receiver. */
	public static Set<class_2960> receivers() {
		return Set.copyOf(RECEIVERS.keySet());
	}

	private ClientPlayNetworking() {}
}
