package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.engine.fold.FoldedBoxQuery;

import net.minecraft.class_1657;
import net.minecraft.class_1924;
import net.minecraft.class_238;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Nearby-player lookup (mobs choosing targets, etc.) measured the short way
 * around the seam, consistent with everything else about how the entity
 * actually sits in the world.
 */
@Mixin(class_1924.class)
public interface ServerEntityGetterMixin {
    @WrapOperation(
            method = "method_18464",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_238;method_1008(DDD)Z"
            )
    )
    private static boolean toroidal$nearbyPlayerThroughSeam(
            class_238 box, double x, double y, double z,
            Operation<Boolean> original, @Local class_1657 player
    ) {
        // The containment test gets the box from FoldedBoxQuery.toward, built from this player's
        // wrapped transformer and the queried point. A player sitting just across the seam from
        // the point can therefore still count as nearby.
        return original.call(
                FoldedBoxQuery.toward(((TransformerSource) player).toroidal$wrappedTransformer(), new class_243(x, y, z), box),
                x, y, z
        );
    }
}
