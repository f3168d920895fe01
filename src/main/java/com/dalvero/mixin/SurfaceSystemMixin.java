package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_2338;
import net.minecraft.class_5216;
import net.minecraft.class_5819;
import net.minecraft.class_6574;
import net.minecraft.class_6724;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Makes the surface system follow the fold: scaled surface noises sample the
 * fold at their own horizontal scale, and per-column randoms are seeded from
 * the canonical column.
 */
@Mixin(class_6724.class)
public class SurfaceSystemMixin
{
    @Shadow
    @Final
    private class_5216 field_35495;
    @Shadow
    @Final
    private class_5216 field_35496;
    @Shadow
    @Final
    private class_5216 field_35498;
    @Shadow
    @Final
    private class_5216 field_35499;

    /**
     * Wraps the surface sample in both methods with the same scaling.
     */
    @WrapOperation(method = {"method_39102", "method_39104"}, at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_5216;method_27406(DDD)D")) //the surface noises' sample points
    private double toroidal$rawCoordinateNoise (final class_5216 noise, //The surface sampler.
                                                final double x, //The point's x.
                                                final double y, //The point's y.
                                                final double z, //The point's z.
                                                final Operation<Double> original) //The unseamed sample.
    {
        final double scale = toroidal$scaleOf(noise);
        final GenerationTransformerContext.Context generation = GenerationTransformerContext.context();
        // Samplers at scale 1.0, and worlds that are not wrapped, sample exactly as given.
        if (scale == 1.0 || !generation.transformer().isWrapped())
        {
            return original.call(noise, x, y, z);
        }
        //The horizontal coordinates are divided by the scale while the fold
        //runs at that scale; y stays as given.
        try (var ignored = generation.withScale(scale))
        {
            // At scale 0.2, x = 100 is sampled at 500. The scope closes even if sampling throws,
            // so the scale never leaks.
            return original.call(noise, x / scale, y, z / scale);
        }
    }

    @WrapOperation(method = {"method_39552", "method_39104"}, at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_6574;method_38418(III)Lnet/minecraft/class_5819;"))
    private class_5819 toroidal$seedColumnFromCanonical (final class_6574 factory, //Mints columns from a shared base.
                                                         final int blockX, //The column's x.
                                                         final int blockY, //The column's y.
                                                         final int blockZ, //The column's z.
                                                         final Operation<class_5819> original) //The raw column mint.
    {
        final GenerationTransformerContext.Context generation = GenerationTransformerContext.context();
        // The seed uses the folded x and z with the original blockY, so every copy of a column
        // draws the same randoms.
        final long canonical = generation.transformer().foldBlockNode(
                class_2338.method_10064(blockX, blockY, blockZ));
        return original.call(factory,
                             class_2338.method_10061(canonical),
                             blockY,
                             class_2338.method_10083(canonical));
    }

    /**
     * Samplers are matched by reference to the four shadowed fields; any other sampler gets 1.0
     * and is left unchanged.
     */
    @Unique
    private double toroidal$scaleOf (final class_5216 noise) //A surface sampler's horizontal scale.
    {
        if (noise == field_35495)
        {
            return 0.2;
        }
        if (noise == field_35496)
        {
            return 0.75;
        }
        if (noise == field_35498)
        {
            return 1.28;
        }
        if (noise == field_35499)
        {
            return 1.17;
        }
        return 1.0;
    }
}
