package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for the game's {@code SimpleRegistry}: a registry over a fixed map. */
public class class_2370<T> implements class_2378<T> {
	private final Map<class_5321<T>, T> entries;

	public class_2370(Map<class_5321<T>, T> entries) {
		// Holds a fixed copy of the map; the game's registry also accepts later registrations.
		this.entries = new LinkedHashMap<>(entries);
	}

	@Override
	public Set<Map.Entry<class_5321<T>, T>> method_29722() {
		return entries.entrySet();
	}

	@Override
	public T method_10223(class_2960 id) {
		return entries.entrySet().stream().filter(entry -> entry.getKey().method_29177().equals(id)).map(Map.Entry::getValue)
				.findFirst().orElse(null);
	}
}
