package net.minecraft;

/** Stand-in for the game's {@code ChunkSectionPos}: a 16-block cube's position, packable into a long. */
public class class_4076 extends class_2382 {
	// Packed layout, high bits first: 22 bits of x, 22 bits of z, 20 bits of y, each two's complement.
	private static final int XZ_BITS = 22;
	private static final int Y_BITS = 20;

	private class_4076(int x, int y, int z) {
		super(x, y, z);
	}

	public static int method_18675(int blockCoord) {
		return blockCoord >> 4;
	}

	public static int method_42615(double coord) {
		return class_3532.method_15357(coord) >> 4;
	}

	public static int method_32205(int sectionCoord, int offset) {
		return (sectionCoord << 4) + offset;
	}

	public static class_4076 method_18681(class_1923 chunk, int sectionY) {
		return new class_4076(chunk.field_9181, sectionY, chunk.field_9180);
	}

	public static class_4076 method_18677(long packed) {
		return new class_4076((int) (packed >> (XZ_BITS + Y_BITS)), (int) (packed << (64 - Y_BITS) >> (64 - Y_BITS)),
				(int) (packed << XZ_BITS >> (XZ_BITS + Y_BITS)));
	}

	public static class_4076 method_33705(class_2791 chunk) {
		return method_18681(chunk.method_12004(), chunk.method_31607() >> 4);
	}

	public int method_18674() {
		return method_10263();
	}

	public int method_18683() {
		return method_10264();
	}

	public int method_18687() {
		return method_10260();
	}

	public class_1923 method_18692() {
		return new class_1923(method_18674(), method_18687());
	}

	public long method_18694() {
		long xzMask = (1L << XZ_BITS) - 1;
		return ((method_18674() & xzMask) << (XZ_BITS + Y_BITS)) | ((method_18687() & xzMask) << Y_BITS)
				| (method_18683() & ((1L << Y_BITS) - 1));
	}
}
