/*
 * Folds the block offsets that a chain conveyor computes toward its connections, so that a link
 * crossing the seam is stored as the offset to the nearest copy. Each hook runs the original
 * arithmetic first. It then passes the raw result to a CreateSeamFold helper, together with the
 * conveyor's level and position.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.kinetics.chainConveyor.ChainConveyorBlockEntity;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_2338;
import net.minecraft.class_2382;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Folds the connection offsets the conveyor computes across the seam.
 */
@Mixin(value = ChainConveyorBlockEntity.class, remap = false)
public class ChainConveyorBlockEntityMixin {

    /**
     * With require and allow both set to 3, exactly three subtraction calls must match across
     * these three methods. Any other count makes the mixin fail to apply.
     */
    @WrapOperation(method = { "addConnectionTo", "removeConnectionTo", "propagateRotationTo" },
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_10059(Lnet/minecraft/class_2382;)"
                            + "Lnet/minecraft/class_2338;"),
            require = 3, allow = 3)
    private class_2338 toroidal$foldConnectionDelta(class_2338 anchor, class_2382 position,
                                                  Operation<class_2338> original) {
        ChainConveyorBlockEntity be = (ChainConveyorBlockEntity) (Object) this;
        // The original subtraction runs first. foldDelta receives the level, this conveyor's
        // position, the subtraction receiver and the raw difference.
        return CreateSeamFold.foldDelta(be.method_10997(), be.method_11016(), anchor,
                original.call(anchor, position));
    }

    /**
     * Fold the far-end offset computed while pruning invalid connections.
     */
    @WrapOperation(method = "removeInvalidConnections",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_35830(I)Lnet/minecraft/class_2338;"),
            require = 1, allow = 1)
    private class_2338 toroidal$foldFarEndKey(class_2338 offset, int factor,
                                            Operation<class_2338> original) {
        ChainConveyorBlockEntity be = (ChainConveyorBlockEntity) (Object) this;
        // farEndDelta is given both the unscaled offset and the result of multiplying it by
        // factor.
        return CreateSeamFold.farEndDelta(be.method_10997(), be.method_11016(), offset,
                original.call(offset, factor));
    }
}
