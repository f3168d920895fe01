package net.minecraft;

import java.util.Map;
import java.util.Set;

/** Stand-in for the game's {@code Registry}: values by key. */
public interface class_2378<T> {
	Set<Map.Entry<class_5321<T>, T>> method_29722();

	/** The value registered under {@code id}, or null. */
	T method_10223(class_2960 id);
}
