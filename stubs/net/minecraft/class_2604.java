package net.minecraft;

/** Stand-in for the game's {@code EntitySpawnS2CPacket}: only the members this mod calls. */
public class class_2604 implements class_2596<class_2602> {
	private final int entityId;
	private final java.util.UUID uuid;
	private final double x;
	private final double y;
	private final double z;
	private final float pitch;
	private final float yaw;
	private final class_1299<?> entityType;
	private final int entityData;
	private final class_243 velocity;
	private final double headYaw;

	/**
	 * Angles and velocity are kept exact here; the game's packet rounds angles to 1/256 of a turn
	 * and clamps velocity to ±3.9 in steps of 1/8000.
	 */
	public class_2604(int entityId, java.util.UUID uuid, double x, double y, double z, float pitch, float yaw, class_1299<?> entityType, int entityData, class_243 velocity, double headYaw) {
		this.entityId = entityId;
		this.uuid = uuid;
		this.x = x;
		this.y = y;
		this.z = z;
		this.pitch = pitch;
		this.yaw = yaw;
		this.entityType = entityType;
		this.entityData = entityData;
		this.velocity = velocity;
		this.headYaw = headYaw;
	}

	public int method_11167() {
		return entityId;
	}

	public java.util.UUID method_11164() {
		return uuid;
	}

	public double method_11175() {
		return x;
	}

	public double method_11174() {
		return y;
	}

	public double method_11176() {
		return z;
	}

	public float method_11171() {
		return pitch;
	}

	public float method_11168() {
		return yaw;
	}

	public class_1299<?> method_11169() {
		return entityType;
	}

	public int method_11166() {
		return entityData;
	}

	public double method_11170() {
		return velocity.field_1352;
	}

	public double method_11172() {
		return velocity.field_1351;
	}

	public double method_11173() {
		return velocity.field_1350;
	}

	public float method_43233() {
		return (float) headYaw;
	}
}
