/*
 * Two methods of the turtle's lay-egg goal check a range around the home position. Those checks
 * are answered by SeamRange.closerToCenterThan with the goal's turtle, so a nest spot across the
 * seam still counts as within range. The vanilla test is skipped.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_1481;
import net.minecraft.class_2338;
import net.minecraft.class_2374;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Turtle's lay-egg goal. The range checks against the home position use the seam-aware distance.
 */
@Mixin(targets = "net/minecraft/class_1481$class_1485")
public class TurtleLayEggGoalMixin {
    /**
     * The goal's turtle, which is the entity handed to SeamRange for each range test.
     */
    @Shadow
    @Final
    private class_1481 field_6932;

    @WrapOperation(method = {"method_6264", "method_6266"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$nestingRangeThroughSeam(class_2338 homePos, class_2374 bodyPosition, double distance, Operation<Boolean> original) {
        // The same three values that the vanilla call received are forwarded to SeamRange, and
        // original is not invoked.
        return SeamRange.closerToCenterThan(this.field_6932, homePos, bodyPosition, distance);
    }
}
