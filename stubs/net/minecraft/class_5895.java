package net.minecraft;

/** Stand-in for the game's {@code WorldBorderCenterChangedS2CPacket}: only the members this mod calls. */
public class class_5895 implements class_2596<class_2602> {
	private final class_2784 border;

	public class_5895(class_2784 border) {
		this.border = border;
	}
}
