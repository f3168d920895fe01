package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.kinetics.RotationPropagator;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_2338;
import net.minecraft.class_2382;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * {@link RotationPropagator#getRotationSpeedModifier} works from the raw position difference between
 * two kinetic block entities. Across the seam that difference is unfolded, so it is folded the short
 * way relative to {@code from}.
 */
@Mixin(value = RotationPropagator.class, remap = false)
public class RotationPropagatorMixin {

    /**
     * from and to are getRotationSpeedModifier's own arguments, captured after the Operation. The
     * fold is anchored on from's level and position.
     */
    @WrapOperation(
        method = "getRotationSpeedModifier",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_2338;method_10059(Lnet/minecraft/class_2382;)Lnet/minecraft/class_2338;"))
    private static class_2338 toroidal$foldNeighbourDelta(class_2338 targetPos, class_2382 anchorPos,
                                                          Operation<class_2338> original,
                                                          KineticBlockEntity from, KineticBlockEntity to) {
        // The original subtraction still runs, and its result is passed on along with targetPos.
        return CreateSeamFold.foldDelta(from.method_10997(), from.method_11016(), targetPos,
            original.call(targetPos, anchorPos));
    }
}
