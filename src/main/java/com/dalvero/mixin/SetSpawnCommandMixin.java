/*
 * Folds the position given to the player spawn-point command into the bounds of the command
 * source's level before the command uses it.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_3127;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3127.class)
public class SetSpawnCommandMixin {
	@ModifyVariable(
			method = "method_13645",
			at = @At("HEAD"),
			argsOnly = true
	)
	private static class_2338 toroidal$spawnInsideBounds(class_2338 pos, @Local(argsOnly = true) class_2168 source) {
		// The fold is taken on the source's level, not on the levels of the target players.
		return WorldLoopAttachments.transformerOf(source.method_9225()).fold(pos);
	}
}
