package net.minecraft;

/** Stand-in for the game's {@code SimplexNoiseSampler}: a two-dimensional noise over a permutation table. */
public class class_3541 {
	public final double field_15763;
	public final double field_15762;
	private final int[] permutation = new int[512];

	/**
	 * Seeds java.util.Random and uses value noise, so samples differ from the game's simplex
	 * noise.
	 */
	public class_3541(long seed) {
		java.util.Random random = new java.util.Random(seed);
		this.field_15763 = random.nextDouble() * 256;
		this.field_15762 = random.nextDouble() * 256;
		for (int i = 0; i < 256; i++) permutation[i] = i;
		for (int i = 255; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int swap = permutation[i];
			permutation[i] = permutation[j];
			permutation[j] = swap;
		}
		System.arraycopy(permutation, 0, permutation, 256, 256);
	}

	/** Value noise at {@code (x, y)}: corner values from the table, blended smoothly, in [-1, 1]. */
	public double method_15433(double x, double y) {
		int ix = (int) Math.floor(x);
		int iy = (int) Math.floor(y);
		double fx = x - ix;
		double fy = y - iy;
		double u = fx * fx * (3 - 2 * fx);
		double v = fy * fy * (3 - 2 * fy);
		double a = corner(ix, iy) + (corner(ix + 1, iy) - corner(ix, iy)) * u;
		double b = corner(ix, iy + 1) + (corner(ix + 1, iy + 1) - corner(ix, iy + 1)) * u;
		return a + (b - a) * v;
	}

	private double corner(int x, int y) {
		return permutation[permutation[x & 255] + (y & 255)] / 127.5 - 1.0;
	}
}
