package net.minecraft;

/** Stand-in for the game's {@code MathHelper}: plain arithmetic helpers. */
public final class class_3532 {
	public static int method_15357(double value) {
		return (int) Math.floor(value);
	}

	public static double method_33723(double value) {
		return value * value;
	}

	public static double method_41189(double a, double b) {
		return a * a + b * b;
	}

	/**
	 * Exact Math.atan2, while the game approximates it.
	 */
	public static double method_15349(double y, double x) {
		return Math.atan2(y, x);
	}

	private class_3532() {}
}
