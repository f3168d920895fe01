package net.minecraft;

/** Stand-in for the game's {@code BlockPositionSource}: a vibration's destination at a block. */
public class class_5707 implements class_5716 {
	private final class_2338 pos;

	public class_5707(class_2338 pos) {
		this.pos = pos;
	}
}
