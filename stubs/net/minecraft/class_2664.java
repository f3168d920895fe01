package net.minecraft;

/** Stand-in for the game's {@code ExplosionS2CPacket}: only the members this mod calls. */
public class class_2664 implements class_2596<class_2602> {
	private final double x;
	private final double y;
	private final double z;
	private final float radius;
	private final java.util.List<class_2338> affectedBlocks;
	private final class_243 playerVelocity;
	private final class_1927.class_4179 destructionType;
	private final class_2394 particle;
	private final class_2394 emitterParticle;
	private final class_6880<class_3414> soundEvent;

	public class_2664(double x, double y, double z, float radius, java.util.List<class_2338> affectedBlocks, class_243 playerVelocity, class_1927.class_4179 destructionType, class_2394 particle, class_2394 emitterParticle, class_6880<class_3414> soundEvent) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
		// Keeps the caller's list, so later changes to it show here; the game's packet copies it.
		this.affectedBlocks = affectedBlocks;
		this.playerVelocity = playerVelocity;
		this.destructionType = destructionType;
		this.particle = particle;
		this.emitterParticle = emitterParticle;
		this.soundEvent = soundEvent;
	}

	public double method_11475() {
		return x;
	}

	public double method_11477() {
		return y;
	}

	public double method_11478() {
		return z;
	}

	public float method_11476() {
		return radius;
	}

	public java.util.List<class_2338> method_11479() {
		return affectedBlocks;
	}

	public class_1927.class_4179 method_55328() {
		return destructionType;
	}

	public class_2394 method_55329() {
		return particle;
	}

	public class_2394 method_55330() {
		return emitterParticle;
	}

	public class_6880<class_3414> method_55331() {
		return soundEvent;
	}

	/**
	 * A null player velocity throws here when read; the game's packet treats it as zero.
	 */
	public float method_11472() {
		return (float) playerVelocity.field_1352;
	}

	public float method_11473() {
		return (float) playerVelocity.field_1351;
	}

	public float method_11474() {
		return (float) playerVelocity.field_1350;
	}
}
