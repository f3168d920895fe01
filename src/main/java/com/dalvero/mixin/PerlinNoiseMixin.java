/*
 * Replaces octave noise sampling with a periodic version in wrapped worlds and keeps two
 * per-instance values for it: a climate-field flag and a cached compression result. The context's
 * horizontal scale is multiplied by a factor from ClimateCompression, which receives this instance
 * as its cache. The product is passed with the shadowed octave array, amplitude list and factors
 * to PeriodicOctaveSampler.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.accessors.ClimateCompressionCache;
import com.dalvero.accessors.ClimateFieldMark;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.PeriodicOctaveSampler;
import com.dalvero.shape.climate.ClimateCompression;

import it.unimi.dsi.fastutil.doubles.DoubleList;

import net.minecraft.class_3537;
import net.minecraft.class_3756;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_3537.class)
public class PerlinNoiseMixin implements ClimateCompressionCache, ClimateFieldMark {
    /**
     * Null until the setter is called; resolve receives this instance, so it can read and store
     * the value through the ClimateCompressionCache interface.
     */
    @Unique
    private ClimateCompression.@Nullable Resolved toroidal$climateCompression;

    /**
     * Volatile so a mark set on one thread is seen by samplers on others; this class only ever
     * sets it to true.
     */
    @Unique
    private volatile boolean toroidal$climateField;

    @Shadow
    @Final
    private class_3756[] field_15744;

    @Shadow
    @Final
    private DoubleList field_26445;

    @Shadow
    @Final
    private double field_20659;

    @Shadow
    @Final
    private double field_20660;

    @WrapMethod(method = "method_16453(DDDDDZ)D")
    private double toroidal$periodicValue(double x, double y, double z, double yScale, double yFudge, boolean useNoiseOrigin, Operation<Double> original) {
        GenerationTransformerContext.Context generation = GenerationTransformerContext.context();
        if (!generation.transformer().isWrapped()) {
            return original.call(x, y, z, yScale, yFudge, useNoiseOrigin);
        }

        double declaredScale = generation.horizontalScale();
        // The compression factor is resolved on every wrapped call from the climate flag, the
        // amplitude list, one shadowed factor, the declared scale and the vertical share.
        double baseScale = declaredScale
                * ClimateCompression.resolve(this, generation.transformer(), this.toroidal$climateField,
                        this.field_26445, this.field_20660, declaredScale, generation.verticalShare());
        // All six original arguments are forwarded, so y scaling, y fudge and origin handling are
        // done in the sampler.
        return PeriodicOctaveSampler.sample(
                generation, baseScale, this.field_15744, this.field_26445, this.field_20660, this.field_20659,
                x, y, z, yScale, yFudge, useNoiseOrigin
        );
    }

    @Override
    public boolean toroidal$climateField() {
        return this.toroidal$climateField;
    }

    @Override
    public void toroidal$markClimateField() {
        this.toroidal$climateField = true;
    }

    @Override
    public ClimateCompression.@Nullable Resolved toroidal$climateCompression() {
        return this.toroidal$climateCompression;
    }

    @Override
    public void toroidal$climateCompression(ClimateCompression.Resolved resolved) {
        this.toroidal$climateCompression = resolved;
    }
}
