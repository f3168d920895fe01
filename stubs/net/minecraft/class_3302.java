package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** Stand-in for the game's {@code ResourceReloader}: reloads one part of the game from the resource or data packs. */
public interface class_3302 {

	CompletableFuture<Void> method_25931(class_4045 synchronizer, class_3300 manager, class_3695 prepareProfiler,
			class_3695 applyProfiler, Executor prepareExecutor, Executor applyExecutor);

	/** Stand-in for the game's {@code ResourceReloader.Synchronizer}: the point between preparing and applying. */
	public interface class_4045 {
		<T> CompletableFuture<T> method_18352(T prepared);
	}
}
