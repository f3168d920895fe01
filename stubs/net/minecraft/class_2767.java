package net.minecraft;

/** Stand-in for the game's {@code PlaySoundS2CPacket}: only the members this mod calls. */
public class class_2767 implements class_2596<class_2602> {
	private final class_6880<class_3414> sound;
	private final class_3419 category;
	private final double x;
	private final double y;
	private final double z;
	private final float volume;
	private final float pitch;
	private final long seed;

	public class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z, float volume, float pitch, long seed) {
		this.sound = sound;
		this.category = category;
		// Keeps exact coordinates; the game stores each times eight as an int, so its getters give
		// eighths.
		this.x = x;
		this.y = y;
		this.z = z;
		this.volume = volume;
		this.pitch = pitch;
		this.seed = seed;
	}

	public class_6880<class_3414> method_11894() {
		return sound;
	}

	public class_3419 method_11888() {
		return category;
	}

	public double method_11890() {
		return x;
	}

	public double method_11889() {
		return y;
	}

	public double method_11893() {
		return z;
	}

	public float method_11891() {
		return volume;
	}

	public float method_11892() {
		return pitch;
	}

	public long method_43236() {
		return seed;
	}
}
