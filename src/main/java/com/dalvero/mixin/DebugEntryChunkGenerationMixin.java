/*
 * Runs the debug screen's two sampling calls inside
 * GenerationTransformerContext.runWithTransformer, using the transformer attached to the server
 * level. The noise and climate lines appended to the result list therefore come from sampling
 * under that level's transformer. The transformer is in effect only for the duration of each
 * wrapped call.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.noise.GenerationTransformerContext;

import java.util.List;

import net.minecraft.class_1966;
import net.minecraft.class_2338;
import net.minecraft.class_2794;
import net.minecraft.class_3218;
import net.minecraft.class_340;
import net.minecraft.class_6544;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The debug screen's noise and climate samples run with the server level's own transformer,
 * so they show what generation in that world actually reads.
 */
@Mixin(class_340.class)
public class DebugEntryChunkGenerationMixin {

    /** Generation noise samples under the server level's transformer. */
    @WrapOperation(method = "method_1835",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2794;method_40450(Ljava/util/List;Lnet/minecraft/class_7138;Lnet/minecraft/class_2338;)V"))
    private void toroidal$sampleThisWorldsNoise(class_2794 generator, List<String> result,
            class_7138 randomState, class_2338 feetPos, Operation<Void> original,
            @Local class_3218 serverLevel) {
        // This uses transformerOf rather than wrappedTransformerOf, so unlike the other hooks
        // there is no null branch that falls back to vanilla here. The original call runs inside
        // the lambda and fills the result list while the transformer is set.
        GenerationTransformerContext.runWithTransformer(
                WorldLoopAttachments.transformerOf(serverLevel),
                () -> original.call(generator, result, randomState, feetPos));
    }

    /** Climate samples under the same transformer. */
    @WrapOperation(method = "method_1835",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1966;method_38114(Ljava/util/List;Lnet/minecraft/class_2338;Lnet/minecraft/class_6544$class_6552;)V"))
    private void toroidal$sampleThisWorldsClimate(class_1966 biomeSource, List<String> result,
            class_2338 feetPos, class_6544.class_6552 sampler, Operation<Void> original,
            @Local class_3218 serverLevel) {
        // The climate call gets its own runWithTransformer scope. This is needed because the noise
        // call's scope ends when that call returns.
        GenerationTransformerContext.runWithTransformer(
                WorldLoopAttachments.transformerOf(serverLevel),
                () -> original.call(biomeSource, result, feetPos, sampler));
    }
}
