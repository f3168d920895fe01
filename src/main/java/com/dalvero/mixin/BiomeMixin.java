/*
 * Makes biome temperature, freeze and snow checks sample climate noise through a wrapped world
 * fold. The freeze and snow wrappers bind the level's noise fold as the generation context through
 * toroidal$boundToLevel. The other wrappers read that context and act only when a wrapped
 * transformer is bound. In that case they swap vanilla's temperature cache for a per-fold cache,
 * and they resample the temperature noises under scoped coordinate scales. With nothing bound
 * those sampling wrappers call the original unchanged, so they change results only inside a bound
 * call.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.noise.FoldedTemperatureCache;
import com.dalvero.engine.noise.GenerationTransformerContext;

import java.util.function.Supplier;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3543;
import net.minecraft.class_4538;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Priority 1100 is above Mixin's default of 1000.
 */
@Mixin(value = class_1959.class, priority = 1100)
public class BiomeMixin {

    // Per-thread temperature cache keyed by the bound fold, used in place of vanilla's cache while a
    // wrapped transformer is bound
    @Unique
    private final ThreadLocal<FoldedTemperatureCache> toroidal$foldedTemperatureCache =
            ThreadLocal.withInitial(FoldedTemperatureCache::new);

    /**
     * Static noise used for the large-variation term of the frozen patch check.
     */
    @Shadow
    @Final
    private static class_3543 field_26392;

    /**
     * require = 0 lets the game start even if this ThreadLocal.get call is not found in
     * method_21740.
     */
    @WrapOperation(method = "method_21740(Lnet/minecraft/class_2338;)F",
            at = @At(value = "INVOKE", target = "Ljava/lang/ThreadLocal;get()Ljava/lang/Object;"),
            require = 0)
    private Object toroidal$temperatureCacheOfBoundFold(ThreadLocal<?> cache, Operation<Object> original) {
        WorldFold transformer = GenerationTransformerContext.context().wrappedTransformer();
        if (transformer == null) {
            return original.call(cache);
        }
        // The returned object replaces what vanilla's cache lookup would have returned, so
        // method_21740 goes on using it as its cache.
        return toroidal$foldedTemperatureCache.get().temperaturesUnder(transformer);
    }

    // Freeze and snow checks run with the level's noise fold bound as the generation context, so every
    // climate sample underneath transforms its coordinates
    @WrapMethod(method = "method_8685(Lnet/minecraft/class_4538;Lnet/minecraft/class_2338;Z)Z")
    private boolean toroidal$freezeThroughSeam(class_4538 level, class_2338 pos, boolean checkNeighbors,
            Operation<Boolean> original) {
        // The lambda defers the original call so it runs inside the binding, with the arguments
        // unchanged.
        return toroidal$boundToLevel(level, () -> original.call(level, pos, checkNeighbors));
    }

    @WrapMethod(method = "method_8696(Lnet/minecraft/class_4538;Lnet/minecraft/class_2338;)Z")
    private boolean toroidal$snowThroughSeam(class_4538 level, class_2338 pos, Operation<Boolean> original) {
        return toroidal$boundToLevel(level, () -> original.call(level, pos));
    }

    /**
     * Returns the action's result either way, bound to the level's noise transformer when there is
     * one and run directly otherwise.
     */
    @Unique
    private <T> T toroidal$boundToLevel(class_4538 level, Supplier<T> action) {
        WorldFold transformer = WorldLoopAttachments.noiseTransformerOfReader(level);
        if (transformer == null) {
            return action.get();
        }
        return GenerationTransformerContext.withTransformer(transformer, action);
    }

    // With a wrapped fold bound, the frozen temperature modifier is recomputed under scaled generation
    // contexts instead of vanilla's raw-coordinate sampling
    @WrapOperation(method = "method_8707",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1959$class_5484;method_30798(Lnet/minecraft/class_2338;F)F"))
    private float toroidal$periodicTemperatureModifier(class_1959.class_5484 modifier, class_2338 pos,
            float baseTemperature, Operation<Float> original) {
        // Only the frozen modifier field_26408 is recomputed; every other modifier keeps vanilla
        // behaviour.
        if (modifier != class_1959.class_5484.field_26408) {
            return original.call(modifier, pos, baseTemperature);
        }
        var generation = GenerationTransformerContext.context();
        if (generation.wrappedTransformer() == null) {
            return original.call(modifier, pos, baseTemperature);
        }
        return toroidal$frozenPatchTemperature(generation, pos, baseTemperature);
    }

    /**
     * Three samples feed the check: a large variation weighted by 7, an edge variation and, only
     * if needed, a small variation.
     */
    @Unique
    // Frozen patch check: each noise sample runs under its own coordinate scale of the bound fold
    private float toroidal$frozenPatchTemperature(GenerationTransformerContext.Context generation, class_2338 pos,
            float baseTemperature) {
        double groundValueLargeVariation;
        // The try-with-resources closes each scope before the next sample, so one sample's scale
        // never leaks into another or into the caller.
        try (GenerationTransformerContext.Context.ScaleScope scope = generation.withScale(0.05)) {
            groundValueLargeVariation = field_26392.method_16451(pos.method_10263(), pos.method_10260(), false) * 7;
        }
        double groundValueEdgeVariation;
        try (GenerationTransformerContext.Context.ScaleScope scope = generation.withScale(0.2)) {
            groundValueEdgeVariation = class_1959.field_9324.method_16451(pos.method_10263(), pos.method_10260(), false);
        }
        // Example: large 0.02 × 7 = 0.14 plus edge 0.1 gives 0.24, which is below 0.3, so the
        // small sample is taken; if that sample is 0.5, below 0.8, the temperature becomes 0.2F.
        if(groundValueLargeVariation + groundValueEdgeVariation < 0.3) {
            double groundValueSmallVariation;
            try (GenerationTransformerContext.Context.ScaleScope scope = generation.withScale(0.09)) {
                groundValueSmallVariation = class_1959.field_9324.method_16451(pos.method_10263(), pos.method_10260(), false);
            }
            if (groundValueSmallVariation < 0.8) {
                return 0.2F;
            }
        }
        // If either threshold fails, the base temperature passes through unchanged.
        return baseTemperature;
    }

    // With a wrapped fold bound, the height noise is sampled at the block position under a 0.125 scale
    @WrapOperation(method = "method_8707",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3543;method_16451(DDZ)D"))
    private double toroidal$rawCoordinateHeightNoise(class_3543 noise, double x, double z, boolean useNoiseStart,
            Operation<Double> original, @Local(argsOnly = true) class_2338 pos) {
        // Unbound calls keep the x and z computed by the caller.
        var generation = GenerationTransformerContext.context();
        if (generation.wrappedTransformer() == null) {
            return original.call(noise, x, z, useNoiseStart);
        }
        try (GenerationTransformerContext.Context.ScaleScope scope = generation.withScale(0.125)) {
            // The caller's x and z are ignored here, and the scope stays open until the original
            // call returns.
            return original.call(noise, (double)pos.method_10263(), (double)pos.method_10260(), useNoiseStart);
        }
    }

}
