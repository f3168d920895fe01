/*
 * Wraps the random-source creation used in vein generation. In a wrapped world the seed position
 * is first folded to its canonical block, so equal blocks seed equal randoms. Without a wrapped
 * transformer the factory gets the raw coordinates.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_2338;
import net.minecraft.class_5819;
import net.minecraft.class_6574;
import net.minecraft.class_6955;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_6955.class)
public class OreVeinSeamMixin {
    // Seeds the vein random from the canonical (folded) block so every copy of a block gets the same vein.
    @WrapOperation(method = {"lambda$create$0", "method_40547"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_6574;method_38418(III)Lnet/minecraft/class_5819;"))
    private static class_5819 toroidal$seedVeinFromCanonical(class_6574 factory, int x, int y, int z, Operation<class_5819> original) {
        WorldFold transformer = GenerationTransformerContext.context().wrappedTransformer();
        if (transformer == null) {
            return original.call(factory, x, y, z);
        }
        // The position is packed into a long, folded, then unpacked; only x and z are read back
        // from the folded value, while y is passed through from the original argument.
        long canonical = transformer.foldBlockNode(class_2338.method_10064(x, y, z));
        return original.call(factory, class_2338.method_10061(canonical), y, class_2338.method_10083(canonical));
    }
}
