package net.minecraft;

/** Stand-in for the game's {@code JigsawGeneratingC2SPacket}: only the members this mod calls. */
public class class_5194 implements class_2596<class_2792> {
	private final class_2338 pos;
	private final int maxDepth;
	private final boolean keepJigsaws;

	public class_5194(class_2338 pos, int maxDepth, boolean keepJigsaws) {
		this.pos = pos;
		this.maxDepth = maxDepth;
		this.keepJigsaws = keepJigsaws;
	}

	public class_2338 method_27275() {
		return pos;
	}

	public int method_27276() {
		return maxDepth;
	}

	public boolean method_29446() {
		return keepJigsaws;
	}
}
