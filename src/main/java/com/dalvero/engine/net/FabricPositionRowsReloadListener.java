/*
 * Adapts a PositionRowsReloadListener to Fabric API's identifiable reload listener interface: the
 * id and each reload call are forwarded to one owned delegate.
 */
package com.dalvero.engine.net;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

/**
 * Fabric bridge for the loader-agnostic {@link PositionRowsReloadListener}: exposes it as Fabric API's
 * {@code IdentifiableResourceReloadListener} and delegates the reload callback to it.
 */
public final class FabricPositionRowsReloadListener implements IdentifiableResourceReloadListener {

    /**
     * Created once per bridge, so all reloads reach the same delegate object.
     */
    private final PositionRowsReloadListener delegate = new PositionRowsReloadListener();

    @Override
    public class_2960 getFabricId() {
        // Reuses the delegate's declared ID, keeping both identifiers equal.
        return PositionRowsReloadListener.ID;
    }

    @Override
    public CompletableFuture<Void> method_25931(class_3302.class_4045 store, class_3300 manager,
            class_3695 prepareProfilerFiller, class_3695 applyProfilerFiller, Executor backgroundExecutor,
            Executor gameExecutor) {
        // Passes all six arguments unchanged and returns the delegate's own future, so it alone
        // decides completion.
        return delegate.method_25931(store, manager, prepareProfilerFiller, applyProfilerFiller,
                backgroundExecutor, gameExecutor);
    }
}
