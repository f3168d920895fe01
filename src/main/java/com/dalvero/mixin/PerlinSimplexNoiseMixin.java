/*
 * Re-implements multi-level simplex sampling for wrapped worlds. Each present level is sampled by
 * PeriodicSimplexSampler using its permutation table, its optional offsets and the context scale
 * times that level's input factor. The results are weighted and summed, and unwrapped worlds use
 * the original method.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.PeriodicSimplexSampler;

import net.minecraft.class_3541;
import net.minecraft.class_3543;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_3543.class)
public class PerlinSimplexNoiseMixin {
    @Shadow
    @Final
    private class_3541[] field_15770;

    @Shadow
    @Final
    private double field_20661;

    @Shadow
    @Final
    private double field_20662;

    @WrapMethod(method = "method_16451(DDZ)D")
    private double toroidal$periodicValue(double x, double z, boolean normalized, Operation<Double> original) {
        GenerationTransformerContext.Context generation = GenerationTransformerContext.context();
        WorldFold transformer = generation.wrappedTransformer();
        if (transformer == null) {
            return original.call(x, z, normalized);
        }

        double baseScale = generation.horizontalScale();

        double value = 0.0;
        // After each entry, whether null or not, the input factor halves and the value factor
        // doubles, so the weights depend on array index: starting from 1.0 and 1.0, the third
        // entry uses 0.25 and 4.0.
        double currentInputFactor = this.field_20662;
        double currentValueFactor = this.field_20661;

        for (class_3541 noiseLevel : this.field_15770) {
            if (noiseLevel != null) {
                // With normalized false both offsets are 0.0, so the level is sampled without its
                // stored origin.
                double noiseX = normalized ? noiseLevel.field_15763 : 0.0;
                double noiseZ = normalized ? noiseLevel.field_15762 : 0.0;
                // The accessor cast gives the periodic sampler the level's permutation table.
                value += PeriodicSimplexSampler.sample(
                        ((SimplexNoiseAccessor) noiseLevel).toroidal$permutations(), noiseX, noiseZ,
                        transformer, baseScale * currentInputFactor, x, z
                ) * currentValueFactor;
            }
            currentInputFactor /= 2.0;
            currentValueFactor *= 2.0;
        }

        return value;
    }
}
