package net.minecraft;

/** Stand-in for the game's {@code BoundedRegionArray}: the square of chunks held around a centre. */
public class class_9762<T> {
	private final int centerX;
	private final int centerZ;
	private final int radius;

	/**
	 * No values are held here, unlike the game's array, which fills one for each chunk of the
	 * square.
	 */
	public class_9762(int centerX, int centerZ, int radius) {
		this.centerX = centerX;
		this.centerZ = centerZ;
		this.radius = radius;
	}

	/** Stand-in for {@code BoundedRegionArray.Getter}: makes the value held at one chunk. */
	@FunctionalInterface
	public interface class_9763<T> {
		T get(int x, int z);
	}

	/** True when the chunk at {@code x, z} lies in the held square. */
	public boolean method_60485(int x, int z) {
		return Math.abs(x - centerX) <= radius && Math.abs(z - centerZ) <= radius;
	}
}
