package net.minecraft;

/** Stand-in for the game's {@code PlayerPositionLookS2CPacket}: only the members this mod calls. */
public class class_2708 implements class_2596<class_2602> {
	private final double x;
	private final double y;
	private final double z;
	private final float yaw;
	private final float pitch;
	private final java.util.Set<class_2709> flags;
	private final int teleportId;

	public class_2708(double x, double y, double z, float yaw, float pitch, java.util.Set<class_2709> flags, int teleportId) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
		this.flags = flags;
		this.teleportId = teleportId;
	}

	public double method_11734() {
		return x;
	}

	public double method_11735() {
		return y;
	}

	public double method_11738() {
		return z;
	}

	public float method_11736() {
		return yaw;
	}

	public float method_11739() {
		return pitch;
	}

	public java.util.Set<class_2709> method_11733() {
		return flags;
	}

	public int method_11737() {
		return teleportId;
	}
}
