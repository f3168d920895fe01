package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Stand-in for Fabric API's {@code PayloadTypeRegistry}: the payload types one direction of play may carry. */
public final class PayloadTypeRegistry<B extends ByteBuf> {

	/**
	 * Only the play registry for server-to-client payloads exists here, while Fabric API also
	 * keeps client-to-server and configuration ones.
	 */
	private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>();

	private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new LinkedHashMap<>();

	/** The payloads the server may send in play. */
	public static PayloadTypeRegistry<class_9129> playS2C() {
		return PLAY_S2C;
	}

	/** Registers a payload type with its codec; an id may be registered once. */
	public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
		if (codecs.putIfAbsent(id.comp_2242(), codec) != null) {
			throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered");
		}
	}

	/** The ids registered so far, in order. */
	public synchronized List<class_2960> ids() {
		return List.copyOf(codecs.keySet());
	}
}
