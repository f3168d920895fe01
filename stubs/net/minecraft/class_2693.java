package net.minecraft;

/** Stand-in for the game's {@code SignEditorOpenS2CPacket}: only the members this mod calls. */
public class class_2693 implements class_2596<class_2602> {
	private final class_2338 pos;
	private final boolean front;

	public class_2693(class_2338 pos, boolean front) {
		this.pos = pos;
		this.front = front;
	}

	public class_2338 method_11677() {
		return pos;
	}

	public boolean method_49995() {
		return front;
	}
}
