package net.minecraft;

/** Stand-in for the game's {@code Vec3d}: an immutable vector of doubles. */
public class class_243 implements class_2374 {

	public final double field_1352;
	public final double field_1351;
	public final double field_1350;

	public class_243(double x, double y, double z) {
		this.field_1352 = x;
		this.field_1351 = y;
		this.field_1350 = z;
	}

	public static class_243 method_24954(class_2382 pos) {
		return new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260());
	}

	public static class_243 method_24953(class_2382 pos) {
		return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
	}

	public class_243 method_1031(double dx, double dy, double dz) {
		return new class_243(field_1352 + dx, field_1351 + dy, field_1350 + dz);
	}

	public class_243 method_1020(class_243 other) {
		return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
	}

	public double method_1025(class_243 other) {
		return method_1028(other.field_1352, other.field_1351, other.field_1350);
	}

	public double method_1028(double x, double y, double z) {
		double dx = x - field_1352;
		double dy = y - field_1351;
		double dz = z - field_1350;
		return dx * dx + dy * dy + dz * dz;
	}

	public boolean method_24802(class_2374 pos, double range) {
		return method_1028(pos.method_10216(), pos.method_10214(), pos.method_10215()) < range * range;
	}

	@Override
	public double method_10216() {
		return field_1352;
	}

	@Override
	public double method_10214() {
		return field_1351;
	}

	@Override
	public double method_10215() {
		return field_1350;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_243 v && Double.compare(v.field_1352, field_1352) == 0
				&& Double.compare(v.field_1351, field_1351) == 0 && Double.compare(v.field_1350, field_1350) == 0;
	}

	@Override
	public int hashCode() {
		// Objects.hash starts from 1, so each hash here exceeds the game's Vec3d hash by 31 cubed
		// (29791, with int wraparound); equal vectors still hash alike.
		return java.util.Objects.hash(field_1352, field_1351, field_1350);
	}

	@Override
	public String toString() {
		return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
	}
}
