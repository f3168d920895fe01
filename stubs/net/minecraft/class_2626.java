package net.minecraft;

/** Stand-in for the game's {@code BlockUpdateS2CPacket}: only the members this mod calls. */
public class class_2626 implements class_2596<class_2602> {
	private final class_2338 pos;
	private final class_2680 state;

	public class_2626(class_2338 pos, class_2680 state) {
		this.pos = pos;
		this.state = state;
	}

	public class_2338 method_11309() {
		return pos;
	}

	public class_2680 method_11308() {
		return state;
	}
}
