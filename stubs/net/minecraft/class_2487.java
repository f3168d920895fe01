package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's {@code NbtCompound}: named tagged values. */
public class class_2487 implements class_2520 {
	final Map<String, class_2520> entries = new LinkedHashMap<>();

	public class_2520 method_10580(String key) {
		return entries.get(key);
	}

	/** The compound under {@code key}; an empty one when there is none. */
	public class_2487 method_10562(String key) {
		return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
	}

	public java.util.Set<String> method_10541() {
		return entries.keySet();
	}

	/** The long array under {@code key}; an empty one when there is none. */
	public long[] method_10565(String key) {
		return entries.get(key) instanceof class_2501 array ? array.values() : new long[0];
	}

	public void method_10569(String key, int value) {
		entries.put(key, new class_2497(value));
	}

	public class_2520 method_10566(String key, class_2520 value) {
		return entries.put(key, value);
	}

	/** The int array under {@code key}; an empty one when there is none. */
	public int[] method_10561(String key) {
		return entries.get(key) instanceof class_2495 array ? array.values() : new int[0];
	}

	public void method_10539(String key, int[] value) {
		entries.put(key, new class_2495(value));
	}
}
