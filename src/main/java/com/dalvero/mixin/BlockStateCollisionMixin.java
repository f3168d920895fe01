/*
 * Replaces the position argument of the block state's collision-shape lookup with the position
 * folded by the level's transformer. The swap happens at the head, before the method body reads
 * it.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

// In a level, collision shapes are looked up at the folded position
@Mixin(class_4970.class_4971.class)
public abstract class BlockStateCollisionMixin {

    @ModifyVariable(method = "method_26194(Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;Lnet/minecraft/class_3726;)Lnet/minecraft/class_265;",
            at = @At("HEAD"), argsOnly = true)
    private class_2338 toroidal$canonicalCollisionPos(class_2338 pos,
            @Local(argsOnly = true) class_1922 getter) {
        // Getters that are not a class_1937 keep the raw position, because only a level supplies a
        // transformer here.
        return getter instanceof class_1937 level
                ? WorldLoopAttachments.transformerOf(level).fold(pos) : pos;
    }
}
