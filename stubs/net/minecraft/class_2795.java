package net.minecraft;

/** Stand-in for the game's {@code QueryBlockNbtC2SPacket}: only the members this mod calls. */
public class class_2795 implements class_2596<class_2792> {
	private final int transactionId;
	private final class_2338 pos;

	public class_2795(int transactionId, class_2338 pos) {
		this.transactionId = transactionId;
		this.pos = pos;
	}

	public int method_12096() {
		return transactionId;
	}

	public class_2338 method_12094() {
		return pos;
	}
}
