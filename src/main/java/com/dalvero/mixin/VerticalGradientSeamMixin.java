package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_2338;
import net.minecraft.class_5819;
import net.minecraft.class_6574;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The vertical gradient seeds a per-block random from the block position. X and Z of that seed are folded to the
 * canonical position ({@link #toroidal$seedGradientFromCanonical}); Y is passed unchanged.
 */
@Mixin(targets = "net/minecraft/class_6686$class_6775$class_6776")
public class VerticalGradientSeamMixin {

    @WrapOperation(method = "method_39074",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_6574;method_38418(III)Lnet/minecraft/class_5819;"))
    private class_5819 toroidal$seedGradientFromCanonical(class_6574 factory, int blockX, int blockY, int blockZ, Operation<class_5819> original) {
        // The block coordinates are packed into one key so the fold works on a single long. Y goes
        // into the key but is not read back out.
        long canonical = GenerationTransformerContext.context().transformer()
                .foldBlockNode(class_2338.method_10064(blockX, blockY, blockZ));
        // Seeding from the folded X and Z gives every copy of a column the same random, so the
        // gradient matches on both sides of the seam.
        return original.call(factory, class_2338.method_10061(canonical), blockY, class_2338.method_10083(canonical));
    }
}
