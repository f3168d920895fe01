package net.minecraft;

/** Stand-in for the game's {@code BlockPos}: a block's integer position, packable into a long. */
public class class_2338 extends class_2382 {
	// Packed layout, high bits first: 26 bits of x, 26 bits of z, 12 bits of y, each two's complement.
	private static final int XZ_BITS = 26;
	private static final int Y_BITS = 12;

	public class_2338(int x, int y, int z) {
		super(x, y, z);
	}

	public static class_2338 method_49637(double x, double y, double z) {
		return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public static class_2338 method_49638(class_2374 pos) {
		return method_49637(pos.method_10216(), pos.method_10214(), pos.method_10215());
	}

	public static long method_10064(int x, int y, int z) {
		long xzMask = (1L << XZ_BITS) - 1;
		return ((x & xzMask) << (XZ_BITS + Y_BITS)) | ((z & xzMask) << Y_BITS) | (y & ((1L << Y_BITS) - 1));
	}

	public static int method_10061(long packed) {
		return (int) (packed >> (XZ_BITS + Y_BITS));
	}

	public static int method_10083(long packed) {
		return (int) (packed << XZ_BITS >> (XZ_BITS + Y_BITS));
	}

	public static class_2338 method_10092(long packed) {
		return new class_2338(method_10061(packed), (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS)), method_10083(packed));
	}

	public long method_10063() {
		return method_10064(method_10263(), method_10264(), method_10260());
	}

	/**
	 * Always builds a new position, even for a zero offset; the game's add gives back this same
	 * position then.
	 */
	public class_2338 method_10069(int dx, int dy, int dz) {
		return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
	}

	public class_2338 method_10081(class_2382 offset) {
		return method_10069(offset.method_10263(), offset.method_10264(), offset.method_10260());
	}

	public class_2338 method_10059(class_2382 offset) {
		return method_10069(-offset.method_10263(), -offset.method_10264(), -offset.method_10260());
	}

	public class_2338 method_10062() {
		return this;
	}

	/** Stand-in for {@code BlockPos.Mutable}: a position moved in place. */
	public static class class_2339 extends class_2338 {
		public class_2339(int x, int y, int z) {
			super(x, y, z);
		}

		@Override
		public class_2338 method_10062() {
			return new class_2338(method_10263(), method_10264(), method_10260());
		}
	}
}
