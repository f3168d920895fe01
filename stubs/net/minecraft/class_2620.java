package net.minecraft;

/** Stand-in for the game's {@code BlockBreakingProgressS2CPacket}: only the members this mod calls. */
public class class_2620 implements class_2596<class_2602> {
	private final int entityId;
	private final class_2338 pos;
	private final int progress;

	public class_2620(int entityId, class_2338 pos, int progress) {
		this.entityId = entityId;
		this.pos = pos;
		this.progress = progress;
	}

	public int method_11280() {
		return entityId;
	}

	public class_2338 method_11277() {
		return pos;
	}

	public int method_11278() {
		return progress;
	}
}
