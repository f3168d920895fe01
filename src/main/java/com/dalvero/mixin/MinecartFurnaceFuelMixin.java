/*
 * Intercepts the two field writes in the interaction method that store the cart's push components.
 * Each value is stored after folding it with SeamAim.foldX or SeamAim.foldZ for that cart, one
 * wrapper per axis, as the two writes are separate.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1696;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Folds the push a furnace minecart is given when fueled across the seam, each axis on its own.
 */
@Mixin(class_1696.class)
public class MinecartFurnaceFuelMixin {

    @WrapOperation(
        method = "method_5688(Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;",
        at = @At(
            value = "FIELD",
            opcode = Opcodes.PUTFIELD,
            target = "Lnet/minecraft/class_1696;field_7737:D"
        )
    )
    private void toroidal$driveAwayXThroughSeam(class_1696 cart, double pushX, Operation<Void> original) {
        // The write itself still goes through the original operation; only the value stored
        // changes.
        original.call(cart, SeamAim.foldX(cart, pushX));
    }

    @WrapOperation(
        method = "method_5688(Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1269;",
        at = @At(
            value = "FIELD",
            opcode = Opcodes.PUTFIELD,
            target = "Lnet/minecraft/class_1696;field_7736:D"
        )
    )
    private void toroidal$driveAwayZThroughSeam(class_1696 cart, double pushZ, Operation<Void> original) {
        // Same as the X write, with the Z push folded by SeamAim.foldZ before it is stored.
        original.call(cart, SeamAim.foldZ(cart, pushZ));
    }
}
