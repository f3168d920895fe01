package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** Stand-in for Fabric API's {@code Event}: the listeners of one callback, called together through its invoker. */
public final class Event<T> {
	private final List<T> listeners = new CopyOnWriteArrayList<>();
	private final T invoker;

	/** An event whose invoker {@code combine} builds from its listeners. */
	public Event(Function<List<T>, T> combine) {
		invoker = combine.apply(listeners);
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	/** What the game calls when the event happens: every listener, in the order they registered. */
	public T invoker() {
		return invoker;
	}
}
