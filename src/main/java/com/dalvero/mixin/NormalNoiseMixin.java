/*
 * Gives a two-channel noise a periodic sampling path for wrapped worlds, and lets outside code
 * store a coast lift and a scale-rung map on each instance. On the wrapped path it sums both inner
 * noises, the second under a detuned horizontal scale, multiplies by the shadowed value factor and
 * adds the stored coast lift. Otherwise the original method runs. Marking a climate field is
 * passed down to both inner noises.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.accessors.ClimateFieldMark;
import com.dalvero.accessors.CoastLiftCache;
import com.dalvero.accessors.NoiseScaleRungs;
import com.dalvero.engine.noise.GenerationTransformerContext;

import java.util.Map;

import net.minecraft.class_3537;
import net.minecraft.class_5216;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

@Mixin(class_5216.class)
public class NormalNoiseMixin implements ClimateFieldMark, CoastLiftCache, NoiseScaleRungs {
    @Shadow
    @Final
    private class_3537 field_24176;
    @Shadow
    @Final
    private class_3537 field_24177;
    @Shadow
    @Final
    private double field_24175;

    /**
     * Volatile because setters and samplers may run on different threads; it defaults to 0.0, so
     * an unset lift adds nothing.
     */
    @Unique
    private volatile double toroidal$coastLift;

    /**
     * Starts as an empty immutable map; the setter replaces the reference, so readers see either
     * the old map or the new one.
     */
    @Unique
    private volatile Map<Double, Double> toroidal$scaleRungs = Map.of();

    /**
     * The casts hold because PerlinNoiseMixin adds ClimateFieldMark to the inner noises' type.
     */
    @Override
    public void toroidal$markClimateField() {
        ((ClimateFieldMark) field_24176).toroidal$markClimateField();
        ((ClimateFieldMark) field_24177).toroidal$markClimateField();
    }

    @Override
    public double toroidal$coastLift() {
        return toroidal$coastLift;
    }

    @Override
    public void toroidal$coastLift(double coastLift) {
        toroidal$coastLift = coastLift;
    }

    @Override
    public Map<Double, Double> toroidal$scaleRungs() {
        return toroidal$scaleRungs;
    }

    @Override
    public void toroidal$scaleRungs(Map<Double, Double> rungs) {
        toroidal$scaleRungs = rungs;
    }

    @WrapMethod(method = "method_27406(DDD)D")
    private double toroidal$periodicValue(double x, double y, double z, Operation<Double> original) {
        var generation = GenerationTransformerContext.context();
        // The coast lift is only added on the wrapped path; unwrapped sampling returns the
        // original value without it.
        if (!generation.transformer().isWrapped()) {
            return original.call(x, y, z);
        }

        // The cached coast lift is added on top of the folded value.
        return toroidal$foldedValue(generation, x, y, z) + toroidal$coastLift;
    }

    @Unique
    private double toroidal$foldedValue(GenerationTransformerContext.Context generation, double x, double y, double z) {
        double combinedValue = field_24176.method_15416(x, y, z);

        // The second channel is sampled with the horizontal scale detuned by the same input factor.
        double detunedScale = generation.horizontalScale() * 1.0181268882175227;
        // The try block limits the detuned scale to the second channel's sample.
        try (var scope = generation.withScale(detunedScale)) {
            // y is only detuned when it does not carry a world axis.
            double detunedY = generation.slotAxes().y().carriesWorldAxis() ? y : y * 1.0181268882175227;
            combinedValue += field_24177.method_15416(x, detunedY, z);
        }

        // For example, channel values 0.2 and -0.1 with a factor of 2.0 give 0.2, and the caller
        // then adds the coast lift.
        return combinedValue * field_24175;
    }
}
