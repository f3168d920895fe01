package net.minecraft;

/** Stand-in for the game's {@code BlockEventS2CPacket}: only the members this mod calls. */
public class class_2623 implements class_2596<class_2602> {
	private final class_2338 pos;
	private final class_2248 block;
	private final int type;
	private final int data;

	public class_2623(class_2338 pos, class_2248 block, int type, int data) {
		this.pos = pos;
		this.block = block;
		this.type = type;
		this.data = data;
	}

	public class_2338 method_11298() {
		return pos;
	}

	public class_2248 method_11295() {
		return block;
	}

	public int method_11294() {
		return type;
	}

	public int method_11296() {
		return data;
	}
}
