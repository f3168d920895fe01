/*
 * Wraps the structure's generation entry so the whole original generation runs inside a
 * GenerationTransformerContext bound to the transformer that ShapedChunkGenerator derives from the
 * chunk generator argument. The binding comes from that argument and not from a level, so the same
 * structure type generated for two worlds picks up each world's own transformer. Every argument
 * reaches the original unchanged, and its result is returned as it is.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.BinderOrder;
import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.engine.noise.GenerationTransformerContext;

import java.util.function.Predicate;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_1966;
import net.minecraft.class_2794;
import net.minecraft.class_3195;
import net.minecraft.class_3449;
import net.minecraft.class_3485;
import net.minecraft.class_5455;
import net.minecraft.class_5539;
import net.minecraft.class_6880;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Structure generation runs with the generation transformer of the chunk
 * generator it was given.
 */
@Mixin(class_3195.class)
public class StructureGenerateBindingMixin
{
    /**
     * The order value sets where this wrapper nests among the other injectors on method_41614 that
     * use BinderOrder; changing it can move the transformer binding inside or outside those
     * wrappers.
     */
    @WrapMethod(method = "method_41614", order = BinderOrder.FOLD)
    private class_3449 toroidal$generateOnThisWorldsNoise (final class_5455 registryAccess, //The dynamic registry scope.
                                                            final class_2794 chunkGenerator, //Carries the world's transformer.
                                                            final class_1966 biomeSource, //The biome source.
                                                            final class_7138 randomState, //The dimension's random state.
                                                            final class_3485 structureTemplateManager, //The template manager.
                                                            final long seed, //The world seed.
                                                            final class_1923 sourceChunkPos, //The generating chunk.
                                                            final int references, //The structure reference count.
                                                            final class_5539 heightAccessor, //The height accessor.
                                                            final Predicate<class_6880<class_1959>> validBiome, //The biome gate.
                                                            final Operation<class_3449> original) //The seam-unaware generation.
    {
        // All ten arguments are forwarded in their original order, so the seed, source chunk,
        // reference count and biome gate the original sees are exactly those given; only the call
        // itself is moved inside the transformer scope.
        return GenerationTransformerContext.withTransformer(
                ShapedChunkGenerator.transformerOf(chunkGenerator),
                () -> original.call(registryAccess,
                        chunkGenerator,
                        biomeSource,
                        randomState,
                        structureTemplateManager,
                        seed,
                        sourceChunkPos,
                        references,
                        heightAccessor,
                        validBiome));
    }
}
