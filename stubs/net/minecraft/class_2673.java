package net.minecraft;

/** Stand-in for the game's {@code WorldEventS2CPacket}: only the members this mod calls. */
public class class_2673 implements class_2596<class_2602> {
	private final int eventId;
	private final class_2338 pos;
	private final int data;
	private final boolean global;

	public class_2673(int eventId, class_2338 pos, int data, boolean global) {
		this.eventId = eventId;
		// Keeps pos exactly as passed, while the game's packet stores pos.toImmutable().
		this.pos = pos;
		this.data = data;
		this.global = global;
	}

	public int method_11532() {
		return eventId;
	}

	public class_2338 method_11531() {
		return pos;
	}

	public int method_11534() {
		return data;
	}

	public boolean method_11533() {
		return global;
	}
}
