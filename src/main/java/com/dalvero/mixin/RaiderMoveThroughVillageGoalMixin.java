package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_3763;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Raiders moving through a village judge whether a house is reached through the seam.
 */
@Mixin(targets = "net/minecraft/class_3763$class_4261")
public class RaiderMoveThroughVillageGoalMixin {

    /**
     * The raider that owns this goal. Its level and position decide which copy of the house
     * counts.
     */
    @Shadow @Final private class_3763 field_19035;

    /**
     * House reach is measured from the raider to the nearest copy of the house.
     */
    @WrapOperation(method = {"method_6266", "method_6270"},
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$houseReachThroughSeam(class_2338 housePos, class_2374 bodyPosition,
            double distance, Operation<Boolean> original) {
        // Both goal methods answer the same reach test, and the distance passes through unchanged.
        // Only the house position is taken through the seam.
        return SeamRange.closerToCenterThan(this.field_19035, housePos, bodyPosition, distance);
    }
}
