package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1297;
import net.minecraft.class_1528;
import net.minecraft.class_2350;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The wither's movement toward its target in {@code method_6007}. The target's X and Z are read from its nearest
 * copy through the seam; Y is left unchanged.
 */
@Mixin(class_1528.class)
public class WitherApproachMixin {
    /**
     * The X and Z getters are wrapped separately, and the Y getter is not wrapped. Each wrapper
     * starts from the raw coordinate and returns the one for that axis.
     */
    @WrapOperation(method = "method_6007", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23317()D"))
    private double toroidal$targetX(class_1297 target, Operation<Double> original) {
        // At runtime the mixin instance is the wither. The cast goes through Object because the
        // compiler treats the mixin as unrelated to class_1297.
        return SeamAim.nearestCoord((class_1297) (Object) this, target, class_2350.class_2351.field_11048, original.call(target));
    }

    @WrapOperation(method = "method_6007", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23321()D"))
    private double toroidal$targetZ(class_1297 target, Operation<Double> original) {
        return SeamAim.nearestCoord((class_1297) (Object) this, target, class_2350.class_2351.field_11051, original.call(target));
    }
}
