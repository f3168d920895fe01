/*
 * In register, the receiver of the subtraction (the conveyor position) is replaced by its copy
 * nearest the port before the subtraction runs. The argument stays unchanged, so the resulting
 * offset is measured from the conveyor copy nearest the port. The trailing parameters capture
 * register's own arguments.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.logistics.packagePort.PackagePortBlockEntity;
import com.simibubi.create.content.logistics.packagePort.PackagePortTarget;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Measure the conveyor-to-port offset from the conveyor copy nearest the port.
 */
@Mixin(value = PackagePortTarget.ChainConveyorFrogportTarget.class, remap = false)
public class ChainConveyorFrogportTargetMixin {

    @WrapOperation(method = "register",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_10059(Lnet/minecraft/class_2382;)"
                            + "Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$foldPortDelta(class_2338 conveyor, class_2382 portPosition,
                                            Operation<class_2338> original,
                                            PackagePortBlockEntity blockEntity, class_1936 pLevel,
                                            class_2338 port) {
        // No folding happens when the level is only a LevelAccessor and not a full Level, or when
        // the argument is a plain Vec3i rather than a BlockPos. The pattern matches bind level and
        // portPos for the folded call.
        if (!(pLevel instanceof class_1937 level) || !(portPosition instanceof class_2338 portPos)) {
            return original.call(conveyor, portPosition);
        }
        // Only the conveyor receiver is replaced. portPosition is passed through unchanged.
        return original.call(CreateSeamFold.nearestCopy(level, portPos, conveyor), portPosition);
    }
}
