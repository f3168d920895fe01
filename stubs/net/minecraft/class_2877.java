package net.minecraft;

/** Stand-in for the game's {@code UpdateSignC2SPacket}: only the members this mod calls. */
public class class_2877 implements class_2596<class_2792> {
	private final class_2338 pos;
	private final boolean front;
	private final String line1;
	private final String line2;
	private final String line3;
	private final String line4;

	public class_2877(class_2338 pos, boolean front, String line1, String line2, String line3, String line4) {
		this.pos = pos;
		this.front = front;
		this.line1 = line1;
		this.line2 = line2;
		this.line3 = line3;
		this.line4 = line4;
	}

	public class_2338 method_12510() {
		return pos;
	}

	public boolean method_49751() {
		return front;
	}

	public String[] method_12508() {
		// Builds a new array on every call, while the game's packet returns its one stored array.
		return new String[] {line1, line2, line3, line4};
	}
}
