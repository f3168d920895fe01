/*
 * Wraps two generator methods so they run with the generator's transformer bound in
 * GenerationTransformerContext. method_33754 returns its chunk through withTransformer.
 * method_38327 runs through runWithTransformer. Both use BinderOrder.FOLD, which sets where these
 * wrappers sit among other WrapMethod handlers on the same methods.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.BinderOrder;
import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_2791;
import net.minecraft.class_3754;
import net.minecraft.class_5138;
import net.minecraft.class_6748;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Runs noise filling and biome creation with the generator's transformer bound in the
 * generation context.
 */
@Mixin(class_3754.class)
public class NoiseBasedChunkGeneratorMixin {
    /**
     * FOLD is shared with the biome wrapper below, so both bindings take the same place in the
     * handler order.
     */
    @WrapMethod(method = "method_33754", order = BinderOrder.FOLD)
    private class_2791 toroidal$bindWhileFilling(
            class_6748 blender, class_5138 structureManager, class_7138 randomState, class_2791 centerChunk,
            int cellYMin, int cellCountY, Operation<class_2791> original) {
        // The transformer is looked up from the generator on every call, and the unchanged
        // original runs inside the lambda with all arguments in their original order.
        return GenerationTransformerContext.withTransformer(
                ShapedChunkGenerator.transformerOf((class_3754) (Object) this),
                () -> original.call(blender, structureManager, randomState, centerChunk, cellYMin, cellCountY));
    }

    /**
     * Biome creation binds the transformer itself, since it is not only reached from
     * noise filling.
     */
    @WrapMethod(method = "method_38327", order = BinderOrder.FOLD)
    private void toroidal$bindWhileCreatingBiomes(class_6748 blender, class_7138 randomState,
            class_5138 structureManager, class_2791 protoChunk, Operation<Void> original) {
        // The void form matches method_38327, which returns nothing. The transformer is again read
        // fresh from this generator.
        GenerationTransformerContext.runWithTransformer(
                ShapedChunkGenerator.transformerOf((class_3754) (Object) this),
                () -> original.call(blender, randomState, structureManager, protoChunk));
    }
}
