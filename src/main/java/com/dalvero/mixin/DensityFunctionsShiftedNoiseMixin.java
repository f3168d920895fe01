/*
 * Under a wrapped fold, computes shifted noise in place of the original. y is the context height
 * times comp_400, plus the comp_397 shift. When the xz scale is nonzero, x and z are warped by
 * comp_396 and comp_398 through DomainWarp.apply on the fold's block domain for that axis. That
 * warp uses a divisor cached on this instance per fold. The warped point is then sampled through
 * ContextScaledNoise with the xz scale and its vertical share.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.noise.ContextScaledNoise;
import com.dalvero.engine.noise.DomainWarp;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.NoiseScaleLadder;
import com.dalvero.shape.climate.ClimateCompression;

import net.minecraft.class_2350;
import net.minecraft.class_6910;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Gives the {@code shifted_noise} warp a periodic divisor: under the wrap the warped X and Z axes go
 * through {@link DomainWarp#apply} on the fold's block domain, so the warp and the noise sample share
 * one domain. Identity outside a wrapping transformer.
 */
@Mixin(targets = "net/minecraft/class_6916$class_6940")
public class DensityFunctionsShiftedNoiseMixin {

    @WrapMethod(method = "method_40464(Lnet/minecraft/class_6910$class_6912;)D")
    private double toroidal$periodicCompute(class_6910.class_6912 context, Operation<Double> original) {
        GenerationTransformerContext.Context ctx = GenerationTransformerContext.context();
        WorldFold transformer = ctx.wrappedTransformer();
        if (transformer == null) {
            return original.call(context);
        }
        // comp_399 is the target's xz factor, and installedScale decides the scale actually used
        // for comp_664.
        double xzScale = NoiseScaleLadder.installedScale(comp_664, comp_399);
        double x = context.comp_371();
        // The y shift is simply added, so only x and z go through the periodic warp.
        double y = context.comp_372() * comp_400 + comp_397.method_40464(context);
        double z = context.comp_373();
        // With a zero scale, x and z stay as the raw block coordinates. In that case comp_396,
        // comp_398 and the divisor are never evaluated.
        if (xzScale != 0.0) {
            double divisor = toroidal$warpDivisor(transformer, xzScale);
            // The x coordinate uses the axis constant paired with comp_371 (field_11048), and z
            // uses field_11051. Each shift is evaluated on the unwarped context.
            x = DomainWarp.apply(transformer.blockDomain(class_2350.class_2351.field_11048),
                    context.comp_371(), comp_396.method_40464(context), divisor);
            z = DomainWarp.apply(transformer.blockDomain(class_2350.class_2351.field_11051),
                    context.comp_373(), comp_398.method_40464(context), divisor);
        }
        return ContextScaledNoise.sample(ctx, comp_664, x, y, z, xzScale,
                GenerationTransformerContext.verticalShare(xzScale, comp_400));
    }

    /** Cached divisor, rebuilt when the fold it was computed for changes. */
    @Unique
    private DomainWarp.@Nullable Divisor toroidal$warpDivisor;

    /**
     * Returns the divisor for this fold, building it through ClimateCompression.warpDivisor on
     * first use or after the fold changes. The cache key is only the fold's identity, and xzScale
     * is not compared. As a result, the first value built for a given fold is returned on every
     * later call with that fold.
     */
    @Unique
    private double toroidal$warpDivisor(WorldFold transformer, double xzScale) {
        DomainWarp.Divisor cached = toroidal$warpDivisor;
        // The fold is compared by reference, so an equal but distinct WorldFold instance triggers
        // a rebuild.
        if (cached == null || cached.fold() != transformer) {
            cached = new DomainWarp.Divisor(transformer,
                    ClimateCompression.warpDivisor(comp_664, transformer, xzScale,
                            GenerationTransformerContext.verticalShare(xzScale, comp_400)));
            toroidal$warpDivisor = cached;
        }
        return cached.value();
    }

    /**
     * The x, y and z shift functions, evaluated per sample on the wrapped path.
     */
    @Shadow @Final private class_6910 comp_396;
    @Shadow @Final private class_6910 comp_397;
    @Shadow @Final private class_6910 comp_398;
    @Shadow @Final private double comp_399;
    @Shadow @Final private double comp_400;
    @Shadow @Final private class_6910.class_7270 comp_664;
}
