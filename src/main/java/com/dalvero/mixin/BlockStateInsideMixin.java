/*
 * Folds the position passed to the block state's inside-block handler through the level's
 * transformer before the handler body runs.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// Inside-block effects are applied at the folded position
@Mixin(class_4970.class_4971.class)
public abstract class BlockStateInsideMixin {

    @ModifyVariable(method = "method_26178(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_1297;)V",
            at = @At("HEAD"), argsOnly = true)
    private class_2338 toroidal$canonicalInsidePos(class_2338 pos,
            @Local(argsOnly = true) class_1937 level) {
        // The level is a parameter type here, so every call is folded without a type check.
        return WorldLoopAttachments.transformerOf(level).fold(pos);
    }
}
