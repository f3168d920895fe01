package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.equipment.sandPaper.SandPaperItem;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The sandpaper's pick-up reach check measures the distance between an item position and the
 * player with {@code method_1022}. The item position is moved to its copy nearest the player first,
 * so an item across the seam is measured the short way.
 */
@Mixin(value = SandPaperItem.class, remap = false)
public class SandPaperItemMixin {

    /**
     * worldIn, playerIn and handIn are the wrapped method's own arguments, captured after the
     * Operation. Only worldIn is used.
     */
    @WrapOperation(
        method = "method_7836",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_243;method_1022(Lnet/minecraft/class_243;)D"))
    private double toroidal$foldPickUpReach(class_243 item, class_243 player,
                                            Operation<Double> original,
                                            class_1937 worldIn, class_1657 playerIn, class_1268 handIn) {
        // Only the item position is moved. The player position stays the origin of the distance.
        return original.call(CreateSeamFold.nearestCopy(worldIn, player, item), player);
    }
}
