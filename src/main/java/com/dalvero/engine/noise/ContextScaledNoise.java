package com.dalvero.engine.noise;

import com.dalvero.core.WorldFold;

import net.minecraft.class_5216;
import net.minecraft.class_6910;

/**
 * Samples noise while a scale is applied to the transformer context; the scale is removed again
 * once the sample returns.
 */
public final class ContextScaledNoise {
    /** Samples a density-function noise with the given horizontal scale applied to the context. */
    public static double sample(GenerationTransformerContext.Context context, class_6910.class_7270 noise,
            double x, double y, double z, double cells) {
        // Closing the scope on return or on a throw keeps the scale from leaking into later
        // samples on this context.
        try (GenerationTransformerContext.Context.ScaleScope ignored = context.withScale(cells)) {
            return noise.method_42356(x, y, z);
        }
    }

    /** Samples a density-function noise with the given horizontal scale and vertical share applied
     *  to the context. */
    public static double sample(GenerationTransformerContext.Context context, class_6910.class_7270 noise,
            double x, double y, double z, double cells, double samplingYBlocks) {
        // Same as the scale-only overload, but the vertical share is also applied, and both are
        // dropped when the scope closes.
        try (GenerationTransformerContext.Context.ScaleScope ignored = context.withScale(cells, samplingYBlocks)) {
            return noise.method_42356(x, y, z);
        }
    }

    /** Samples a plain noise with the given horizontal scale applied to the context. */
    public static double sample(GenerationTransformerContext.Context context, class_5216 noise,
            double x, double y, double z, double cells) {
        try (GenerationTransformerContext.Context.ScaleScope ignored = context.withScale(cells)) {
            return noise.method_27406(x, y, z);
        }
    }

    /** Samples a noise with the transformer and axes bound to the current context for the duration
     *  of the sample, so nested samplers see the binding. */
    public static double sampleWrapped(WorldFold transformer, SlotAxes axes,
            class_6910.class_7270 noise, double x, double y, double z,
            double horizontalCells, double samplingYBlocks) {
        // The binding goes on the shared current context rather than a fresh one, so nested
        // samplers reached from this call see it.
        GenerationTransformerContext.Context context = GenerationTransformerContext.context();
        // The binding is undone when the sample returns or throws, so it covers only this one
        // sample.
        try (GenerationTransformerContext.Context.BindingScope ignored =
                context.bind(transformer, axes, horizontalCells, samplingYBlocks)) {
            return noise.method_42356(x, y, z);
        }
    }

    private ContextScaledNoise() {
    }
}
