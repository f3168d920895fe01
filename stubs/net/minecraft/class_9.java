package net.minecraft;

/** Stand-in for the game's {@code PathNode}: a node of a mob's path. */
public class class_9 {
	public final int field_40;
	public final int field_39;
	public final int field_38;

	public class_9(int x, int y, int z) {
		this.field_40 = x;
		this.field_39 = y;
		this.field_38 = z;
	}

	public class_243 method_22879() {
		return new class_243(field_40, field_39, field_38);
	}

	/** The key a node is found by, computed from its block coordinates. */
	public static int method_30(int x, int y, int z) {
		// Objects.hash here; the game packs bits of the three coordinates into the int, so the
		// keys differ.
		return java.util.Objects.hash(x, y, z);
	}
}
