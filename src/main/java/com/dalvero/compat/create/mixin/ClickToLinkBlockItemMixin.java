/*
 * Both hooks act on the item's on-block-use method and measure the stored selection against the
 * copy nearest the placed block. The reach check compares distance from the nearest copy of the
 * selection, and the link offset is folded the same way. When the argument is not a BlockPos, each
 * hook returns the plain original result.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.redstone.displayLink.ClickToLinkBlockItem;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2382;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Fold the reach check and the offset of the click-to-link selection onto the copy nearest the placed block.
 */
@Mixin(value = ClickToLinkBlockItem.class, remap = false)
public class ClickToLinkBlockItemMixin {

    @WrapOperation(method = "method_7884",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19771(Lnet/minecraft/class_2382;D)Z"))
    private boolean toroidal$foldSelectionReach(class_2338 selected, class_2382 placed, double maxDistance,
                                                Operation<Boolean> original, class_1838 context) {
        // A Vec3i that is not a BlockPos gives no reference copy, so the original check runs
        // untouched.
        if (!(placed instanceof class_2338 dest)) return original.call(selected, placed, maxDistance);
        // Only the receiver is swapped. A selection that is close to the placed block across the
        // seam therefore passes the distance check, which would fail against its raw coordinates.
        class_2338 folded = CreateSeamFold.nearestCopy(context.method_8045(), dest, selected);
        return original.call(folded, placed, maxDistance);
    }

    @WrapOperation(method = "method_7884",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_10059(Lnet/minecraft/class_2382;)"
                    + "Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$foldSelectionOffset(class_2338 selected, class_2382 placed,
                                                  Operation<class_2338> original, class_1838 context) {
        // The raw offset is computed first so that the fallback branch can return it unchanged.
        class_2338 offset = original.call(selected, placed);
        if (!(placed instanceof class_2338 dest)) return offset;
        // Fold the offset so it points to the selected copy nearest the placed block.
        return CreateSeamFold.foldDelta(context.method_8045(), dest, selected, offset);
    }
}
