package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.core.WorldFold;

import net.minecraft.class_1923;
import net.minecraft.class_2919;
import net.minecraft.class_3754;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Carvers seed their random from the source chunk coordinates
 * (`method_12663(seed, sourceChunkX, sourceChunkZ)`). On a wrapped generator the
 * source chunk is folded first, so every copy of a chunk carves the same way.
 */
@Mixin(class_3754.class)
public class NoiseBasedChunkGeneratorCarversMixin {
    /**
     * On an unwrapped generator the seed uses the raw source chunk.
     */
    @WrapOperation(method = "method_12108",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2919;method_12663(JII)V"))
    private void toroidal$seedCarverFromCanonicalSource(class_2919 random, long seed, int sourceChunkX,
                                                        int sourceChunkZ, Operation<Void> original) {
        WorldFold transformer = ShapedChunkGenerator.wrappedTransformerOf((class_3754) (Object) this);
        if (transformer == null) {
            original.call(random, seed, sourceChunkX, sourceChunkZ);
            return;
        }
        // Pack, fold, unpack: every copy of a source chunk reaches method_12663 with the same X
        // and Z, so its carvers draw the same random sequence.
        long folded = transformer.foldChunkKey(class_1923.method_8331(sourceChunkX, sourceChunkZ));
        original.call(random, seed, class_1923.method_8325(folded), class_1923.method_8332(folded));
    }
}
