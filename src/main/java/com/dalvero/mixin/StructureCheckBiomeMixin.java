/*
 * Wraps the structure check's private per-chunk validity test so that it runs inside a
 * GenerationTransformerContext bound to the transformer of the chunk generator this check was
 * built with. Biome and noise reads made during the test then go through that world's fold.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_1923;
import net.minecraft.class_2794;
import net.minecraft.class_3195;
import net.minecraft.class_6832;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/** Structure validity tests run with this world's generation transformer. */
@Mixin(class_6832.class)
public class StructureCheckBiomeMixin
{
    /**
     * The check's own chunk generator; ShapedChunkGenerator derives the transformer for the
     * wrapped test from it.
     */
    @Shadow
    @Final
    private class_2794 field_36232;

    @WrapMethod(method = "method_39829")
    private boolean toroidal$validateAgainstThisWorldsBiomes (final class_1923 chunk, //The chunk being tested.
                                                              final class_3195 structure, //The structure being placed.
                                                              final Operation<Boolean> original) //The seam-unaware validity test.
    {
        // The original test is called from inside the lambda given to withTransformer, so whatever
        // that scope sets is in effect while the test runs.
        return GenerationTransformerContext.withTransformer(
                ShapedChunkGenerator.transformerOf(field_36232), () -> original.call(chunk, structure));
    }
}
