package net.minecraft;

/** Stand-in for the game's {@code NoiseParametersKeys}: only the members this mod calls. */
public class class_6731 {
	/**
	 * Built by new, unlike the game's interned keys, so equal keys may be distinct objects.
	 */
	public static final class_5321<class_5216.class_5487> field_35389 = new class_5321<>(class_2960.method_60655("minecraft", "worldgen/noise"), class_2960.method_60655("minecraft", "temperature"));
	public static final class_5321<class_5216.class_5487> field_35594 = new class_5321<>(class_2960.method_60655("minecraft", "worldgen/noise"), class_2960.method_60655("minecraft", "temperature_large"));
	public static final class_5321<class_5216.class_5487> field_35390 = new class_5321<>(class_2960.method_60655("minecraft", "worldgen/noise"), class_2960.method_60655("minecraft", "vegetation"));
	public static final class_5321<class_5216.class_5487> field_35595 = new class_5321<>(class_2960.method_60655("minecraft", "worldgen/noise"), class_2960.method_60655("minecraft", "vegetation_large"));
}
