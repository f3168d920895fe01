package net.minecraft;

/** Stand-in for the game's {@code PlayerSpawnPositionS2CPacket}: only the members this mod calls. */
public class class_2759 implements class_2596<class_2602> {
	private final class_2338 pos;
	private final float angle;

	public class_2759(class_2338 pos, float angle) {
		this.pos = pos;
		this.angle = angle;
	}

	public class_2338 method_11870() {
		return pos;
	}

	public float method_30732() {
		return angle;
	}
}
