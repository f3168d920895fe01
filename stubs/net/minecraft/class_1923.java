package net.minecraft;

/** Stand-in for the game's {@code ChunkPos}: a chunk column's position, packable into a long. */
public class class_1923 {
	public final int field_9181;
	public final int field_9180;

	public class_1923(int x, int z) {
		this.field_9181 = x;
		this.field_9180 = z;
	}

	public class_1923(class_2338 pos) {
		this(pos.method_10263() >> 4, pos.method_10260() >> 4);
	}

	public class_1923(long packed) {
		this(method_8325(packed), method_8332(packed));
	}

	// Packed layout: x in the low 32 bits, z in the high 32 bits.
	public static long method_8331(int x, int z) {
		return (x & 0xFFFFFFFFL) | (z & 0xFFFFFFFFL) << 32;
	}

	public static int method_8325(long packed) {
		return (int) packed;
	}

	public static int method_8332(long packed) {
		return (int) (packed >>> 32);
	}

	public long method_8324() {
		return method_8331(field_9181, field_9180);
	}

	public int method_8326() {
		return field_9181 << 4;
	}

	public int method_8327() {
		return (field_9181 << 4) + 15;
	}

	public int method_8328() {
		return field_9180 << 4;
	}

	public int method_8329() {
		return (field_9180 << 4) + 15;
	}

	public int method_24022(class_1923 other) {
		return method_60510(other.field_9181, other.field_9180);
	}

	public int method_60510(int x, int z) {
		return Math.max(Math.abs(field_9181 - x), Math.abs(field_9180 - z));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_1923 pos && pos.field_9181 == field_9181 && pos.field_9180 == field_9180;
	}

	/**
	 * This stub hashes as 31 times x plus z, unlike the game's ChunkPos, which mixes the two
	 * coordinates differently, so hash-ordered collections iterate in another order than in the
	 * game.
	 */
	@Override
	public int hashCode() {
		return 31 * field_9181 + field_9180;
	}

	@Override
	public String toString() {
		return "[" + field_9181 + ", " + field_9180 + "]";
	}
}
