package net.minecraft;

/** Stand-in for the game's {@code EntityPositionS2CPacket}: only the members this mod calls. */
public class class_2777 implements class_2596<class_2602> {
	private final int entityId;

	public class_2777(int entityId) {
		this.entityId = entityId;
	}

	public int method_11916() {
		return entityId;
	}
}
