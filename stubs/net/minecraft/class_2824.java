package net.minecraft;

/** Stand-in for the game's {@code PlayerInteractEntityC2SPacket}: a player attacking or using an entity. */
public class class_2824 implements class_2596<class_2792> {
	private final int entityId;
	private final class_1268 hand;
	private final class_243 location;

	/** An attack when {@code hand} is null; a use, at {@code location} when it is not null. */
	public class_2824(int entityId, class_1268 hand, class_243 location) {
		// Built directly and with no sneaking flag; the game uses static attack, interact and
		// interactAt factories.
		this.entityId = entityId;
		this.hand = hand;
		this.location = location;
	}

	/** Calls the handler's method for this packet's action. */
	public void method_34209(class_5908 handler) {
		if (hand == null) {
			handler.method_34218();
		} else if (location == null) {
			handler.method_34219(hand);
		} else {
			handler.method_34220(hand, location);
		}
	}

	/** Stand-in for the game's {@code PlayerInteractEntityC2SPacket.Handler}: one method per action. */
	public interface class_5908 {
		void method_34219(class_1268 hand);

		void method_34220(class_1268 hand, class_243 location);

		void method_34218();
	}
}
