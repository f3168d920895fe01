package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_1959;
import net.minecraft.class_2169;
import net.minecraft.class_2338;
import net.minecraft.class_5742;
import net.minecraft.class_6544;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;

/**
 * In a wrapped end the biome noise reads the canonical position, so it
 * repeats around the loop together with the terrain.
 */
@Mixin(class_2169.class)
public class TheEndBiomeSourceMixin
{
    @WrapMethod(method = "method_38109(IIILnet/minecraft/class_6544$class_6552;)Lnet/minecraft/class_6880;")
    private class_6880<class_1959> toroidal$loopedNoiseBiome (final int biomeX, //The sampled quart x.
                                                              final int biomeY, //The sampled quart y.
                                                              final int biomeZ, //The sampled quart z.
                                                              final class_6544.class_6552 sampler, //The dimension's climate sampler.
                                                              final Operation<class_6880<class_1959>> original) //The unfolded sample.
    {
        // A null result means the world is not wrapped.
        final WorldFold transformer = GenerationTransformerContext.context().wrappedTransformer();
        if (transformer == null)
        {
            return original.call(biomeX, biomeY, biomeZ, sampler); //unwrapped worlds sample directly
        }
        // Quart coordinates go through class_5742 into block space for the fold.
        final long folded = transformer.foldBlockNode(
                class_2338.method_10064(class_5742.method_33101(biomeX),
                                        class_5742.method_33101(biomeY),
                                        class_5742.method_33101(biomeZ)));
        // Only x and z take folded values, converted back to quarts; biomeY is passed as given.
        return original.call(class_5742.method_33100(class_2338.method_10061(folded)),
                             biomeY,
                             class_5742.method_33100(class_2338.method_10083(folded)),
                             sampler);
    }
}
