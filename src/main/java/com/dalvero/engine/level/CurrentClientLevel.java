package com.dalvero.engine.level;

import java.util.function.Supplier;

import net.minecraft.class_1937;

import org.jspecify.annotations.Nullable;

/**
 * The client world the renderer reads, exposed as a supplier and never cached. The platform layer
 * publishes the supplier; this class only stores an opaque {@link Supplier}.
 */
public final class CurrentClientLevel {

    /**
     * Volatile so a supplier published on one thread is seen by the render thread without locking.
     */
    private static volatile @Nullable Supplier<@Nullable class_1937> current;

    /**
     * The current client level, or null before a supplier is published or when the supplier has none.
     * Resolved fresh each call.
     */
    public static @Nullable class_1937 get() {
        // Read the field once so the null check and the call use the same supplier, even if
        // publish runs meanwhile.
        Supplier<@Nullable class_1937> supplier = current;
        return supplier == null ? null : supplier.get();
    }

    /** Publishes the supplier that {@link #get()} resolves through. */
    public static void publish(Supplier<@Nullable class_1937> levelAccessor) {
        current = levelAccessor;
    }

    private CurrentClientLevel() {}
}
