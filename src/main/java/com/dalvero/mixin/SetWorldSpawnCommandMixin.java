/*
 * Folds the position given to the world-spawn command into the bounds of the source's level before
 * the command stores it.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_3128;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3128.class)
public class SetWorldSpawnCommandMixin {
	@ModifyVariable(
			method = "method_13650",
			at = @At("HEAD"),
			argsOnly = true
	)
	private static class_2338 toroidal$worldSpawnInsideBounds(class_2338 pos, @Local(argsOnly = true) class_2168 source) {
		// Replaces the argument at method entry, so every later use in the command sees the folded
		// position.
		return WorldLoopAttachments.transformerOf(source.method_9225()).fold(pos);
	}
}
