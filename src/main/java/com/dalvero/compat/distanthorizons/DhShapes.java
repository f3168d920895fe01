package com.dalvero.compat.distanthorizons;

import com.seibel.distanthorizons.core.level.IDhLevel;
import com.seibel.distanthorizons.core.wrapperInterfaces.world.ILevelWrapper;
import com.dalvero.api.v1.ToroidalShape;
import com.dalvero.api.v1.DalveRoApi;
import com.dalvero.compat.ClientShapes;

import net.minecraft.class_1937;

import org.jspecify.annotations.Nullable;

/**
 * Derives the shape owning a LOD level or level wrapper. Client levels
 * resolve through the client's shapes, server levels through the API.
 * <p>
 * Every shape handed out is registered with the key-fold probe.
 */
public final class DhShapes {

    /**
     * A null level yields null; otherwise this resolves exactly as the wrapper overload does.
     */
    public static @Nullable ToroidalShape of(IDhLevel level) {
        return level == null ? null : of(level.getLevelWrapper());
    }

    public static @Nullable ToroidalShape of(ILevelWrapper wrapper) {
        return shapeOf(mcLevel(wrapper));
    }

    /**
     * Server-side levels return null here even when they have a shape, so only client-side callers
     * get a frame to fold in.
     */
    public static @Nullable ToroidalShape clientFrame(ILevelWrapper wrapper) {
        class_1937 level = mcLevel(wrapper);
        // Only client-side levels carry a client frame.
        return level != null && level.method_8608() ? shapeOf(level) : null;
    }

    private static @Nullable class_1937 mcLevel(ILevelWrapper wrapper) {
        return wrapper != null && wrapper.getWrappedMcObject() instanceof class_1937 level ? level : null;
    }

    /**
     * Every call that finds a shape registers it with the probe again. Null input, or a level
     * without a shape, returns null without probing.
     */
    private static @Nullable ToroidalShape shapeOf(class_1937 level) {
        if (level == null) return null;
        ToroidalShape shape = level.method_8608()
                ? ClientShapes.of(level)
                : DalveRoApi.shapeOf(level).orElse(null);
        if (shape != null) DhProbes.keyPeriod(shape, (byte) 6);
        return shape;
    }

    private DhShapes() {}
}
