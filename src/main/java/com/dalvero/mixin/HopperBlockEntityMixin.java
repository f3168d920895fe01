/*
 * Changes the offset applied to a box in method_11236 when an entity is tested against a hopper.
 * The test is then made against whichever hopper copy is nearest the entity.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2614;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The entity's box is moved relative to the copy of the hopper nearest the entity,
 * so an entity across the seam is still tested against the hopper.
 */
@Mixin(class_2614.class)
public abstract class HopperBlockEntityMixin {

    @WrapOperation(method = "method_11236(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;"
                          + "Lnet/minecraft/class_2680;Lnet/minecraft/class_1297;"
                          + "Lnet/minecraft/class_2614;)V",
                   at = @At(value = "INVOKE", target = "Lnet/minecraft/class_238;method_989(DDD)Lnet/minecraft/class_238;"))
    private static class_238 toroidal$boxAgainstNearestCopy(class_238 suckBox, double dx, double dy, double dz,
                                                            Operation<class_238> original,
                                                            @Local(argsOnly = true) class_2338 hopperPos,
                                                            @Local(argsOnly = true) class_1297 entity) {
        // Looks up the hopper copy closest to this entity.
        class_2338 nearest = SeamSteering.nearestCopy(entity, hopperPos);
        // When nearestCopy returns the same instance, the original offsets pass through unchanged.
        // An equal but distinct position would fall through to the next line.
        if (nearest == hopperPos) return original.call(suckBox, dx, dy, dz);
        // Otherwise x and z are offset by the nearest copy's negated coordinates, and dy keeps its
        // original value. For example, a copy at x=-16, z=5 gives offsets 16 and -5.
        return original.call(suckBox, (double) -nearest.method_10263(), dy, (double) -nearest.method_10260());
    }
}
