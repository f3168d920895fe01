package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_3264;

/**
 * Stand-in for Fabric API's {@code ResourceManagerHelper}: the reload listeners mods add to one kind of resources,
 * which the game runs on each (re)load of them.
 */
public final class ResourceManagerHelper {

	private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

	private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();

	public static synchronized ResourceManagerHelper get(class_3264 type) {
		return HELPERS.computeIfAbsent(type, key -> new ResourceManagerHelper());
	}

	/** Adds a listener; an id may be registered once. */
	public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
		for (IdentifiableResourceReloadListener registered : listeners) {
			if (registered.getFabricId().equals(listener.getFabricId())) {
				throw new IllegalStateException("Tried to register resource reload listener " + listener.getFabricId() + " twice");
			}
		}
		listeners.add(listener);
	}

	/** The listeners added so far, in order. */
	public synchronized List<IdentifiableResourceReloadListener> listeners() {
		return List.copyOf(listeners);
	}
}
