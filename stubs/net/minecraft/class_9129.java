package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for the game's {@code RegistryByteBuf}: a packet buffer that also knows the game's registries. */
public class class_9129 extends class_2540 {

	/**
	 * registries is dropped here, unlike the game's buffer, which keeps it.
	 */
	public class_9129(ByteBuf source, class_5455 registries) {
		super(source);
	}
}
