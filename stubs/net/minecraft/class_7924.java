package net.minecraft;

/** Stand-in for the game's {@code RegistryKeys}: the keys of the game's registries. */
public final class class_7924 {
	private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

	public static final class_5321<class_2378<class_1937>> field_41223 = new class_5321<>(ROOT, class_2960.method_60655("minecraft", "dimension"));

	public static final class_5321<class_2378<class_3195>> field_41246 = new class_5321<>(ROOT, class_2960.method_60655("minecraft", "worldgen/structure"));

	private class_7924() {}
}
