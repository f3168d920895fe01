package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.kinetics.gearbox.GearboxVisual;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_2338;
import net.minecraft.class_2382;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * {@code GearboxVisual} works out which way its source faces from {@code source.subtract(pos)}. For a
 * source on the far side of the seam that delta is unfolded, so it is routed through
 * {@link CreateSeamFold#foldDelta} to get the short seam-crossing delta instead.
 */
@Mixin(value = GearboxVisual.class, remap = false)
public abstract class GearboxVisualMixin {
    /**
     * The original subtraction still runs, and its unfolded result is passed on together with the
     * source, so foldDelta gets both the raw source and the raw difference.
     */
    @WrapOperation(method = "updateSourceFacing", at = @At(value = "INVOKE",
        target = "Lnet/minecraft/class_2338;method_10059(Lnet/minecraft/class_2382;)Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$foldSourceDelta(class_2338 source, class_2382 pos,
                                                Operation<class_2338> original) {
        // A visual has no level or position of its own here. Both come from its block entity, read
        // through the accessor mixin.
        var be = ((AbstractBlockEntityVisualAccessor) this).toroidal$blockEntity();
        return CreateSeamFold.foldDelta(be.method_10997(), be.method_11016(), source,
            original.call(source, pos));
    }
}
