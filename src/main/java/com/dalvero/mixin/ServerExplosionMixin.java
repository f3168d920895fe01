/*
 * Both exposure and knockback use the entity's nearest copy across the seam. In method_17752 the
 * centre argument is replaced at HEAD with SeamSteering.nearestCopy. In method_8348 each entity X
 * and Z read becomes the origin (field_9195, field_9189) plus an offset folded by SeamAim.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamAim;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1297;
import net.minecraft.class_1927;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1927.class)
public class ServerExplosionMixin {
    @Shadow
    @Final
    private double field_9195;

    @Shadow
    @Final
    private double field_9189;

    @ModifyVariable(
            method = "method_17752(Lnet/minecraft/class_243;Lnet/minecraft/class_1297;)F",
            at = @At("HEAD"),
            argsOnly = true
    )
    private static class_243 toroidal$exposureCentreThroughSeam(class_243 centre, @Local(argsOnly = true) class_1297 entity) {
        // Replacing the argument at HEAD means every use of centre inside method_17752 sees the
        // nearest copy.
        return SeamSteering.nearestCopy(entity, centre);
    }

    @ModifyExpressionValue(
            method = "method_8348",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23317()D")
    )
    private double toroidal$knockbackOriginX(double entityX, @Local class_1297 entity) {
        // Knockback direction is measured to the nearest copy across the seam.
        return this.field_9195 + SeamAim.foldX(entity, entityX - this.field_9195);
    }

    @ModifyExpressionValue(
            method = "method_8348",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_23321()D")
    )
    private double toroidal$knockbackOriginZ(double entityZ, @Local class_1297 entity) {
        // Example: with field_9189 at 10 and entityZ at 14, the offset 4 goes through foldZ; if it
        // comes back unchanged the result is 14, otherwise 10 plus the folded offset.
        return this.field_9189 + SeamAim.foldZ(entity, entityZ - this.field_9189);
    }
}
