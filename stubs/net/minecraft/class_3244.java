package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's {@code ServerPlayNetworkHandler}: a player's play connection on the server. */
public class class_3244 {
	public class_3222 field_14140;

	/** The packets sent over this connection, in order. */
	public final List<class_2596<?>> sent = new ArrayList<>();

	public void method_14364(class_2596<?> packet) {
		// Only records it; the game sends it out.
		sent.add(packet);
	}
}
