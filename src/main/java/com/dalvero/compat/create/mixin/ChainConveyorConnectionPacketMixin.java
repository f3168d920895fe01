/*
 * In applySettings, every read of the packet's targetPos field is replaced by the copy of that
 * position nearest the conveyor that receives the packet. The injector sets no ordinal, so every
 * such read in the method is redirected. The conveyor's level and position come from the block
 * entity argument that Mixin captures from the target method's parameters.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.simibubi.create.content.kinetics.chainConveyor.ChainConveyorBlockEntity;
import com.simibubi.create.content.kinetics.chainConveyor.ChainConveyorConnectionPacket;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Resolve the packet's target position to the copy nearest the conveyor.
 */
@Mixin(value = ChainConveyorConnectionPacket.class, remap = false)
public class ChainConveyorConnectionPacketMixin {

    @ModifyExpressionValue(method = "applySettings(Lnet/minecraft/class_3222;"
                    + "Lcom/simibubi/create/content/kinetics/chainConveyor/ChainConveyorBlockEntity;)V",
            at = @At(value = "FIELD", opcode = Opcodes.GETFIELD,
                    target = "Lcom/simibubi/create/content/kinetics/chainConveyor/"
                            + "ChainConveyorConnectionPacket;targetPos:Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$foldTargetPos(class_2338 targetPos, class_3222 sender, ChainConveyorBlockEntity be) {
        // The fold centres on the conveyor's own position, so a target just across the seam
        // resolves to its adjacent copy.
        return CreateSeamFold.nearestCopy(be.method_10997(), be.method_11016(), targetPos);
    }
}
