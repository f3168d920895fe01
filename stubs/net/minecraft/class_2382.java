package net.minecraft;

/** Stand-in for the game's {@code Vec3i}: an integer vector. */
public class class_2382 implements Comparable<class_2382> {
	public static final class_2382 field_11176 = new class_2382(0, 0, 0);

	private int x;
	private int y;
	private int z;

	public class_2382(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** Moves a mutable subclass in place. */
	void set(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int method_10263() {
		return x;
	}

	public int method_10264() {
		return y;
	}

	public int method_10260() {
		return z;
	}

	public class_2382 method_34592(int dx, int dy, int dz) {
		return new class_2382(x + dx, y + dy, z + dz);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2382 v && v.x == x && v.y == y && v.z == z;
	}

	@Override
	public int hashCode() {
		return (y + z * 31) * 31 + x;
	}

	@Override
	public int compareTo(class_2382 other) {
		if (y != other.y) return Integer.compare(y, other.y);
		if (z != other.z) return Integer.compare(z, other.z);
		return Integer.compare(x, other.x);
	}

	@Override
	public String toString() {
		// Prints as [x, y, z], while the game's Vec3i prints named fields through Guava's
		// toStringHelper.
		return "[" + x + ", " + y + ", " + z + "]";
	}
}
