/*
 * Replaces the position argument of the sniffer's boolean position check with its folded copy,
 * using the transformer of the sniffer's own level.
 */
package com.dalvero.mixin;

import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2338;
import net.minecraft.class_8153;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Fold the sniffer's dig candidate into the bounds before it is checked.
 */
@Mixin(class_8153.class)
public class SnifferMixin {
	@ModifyVariable(
		method = "method_49140(Lnet/minecraft/class_2338;)Z",
		at = @At("HEAD"),
		argsOnly = true
	)
	private class_2338 toroidal$canonicalDigCandidate(class_2338 position) {
		// Folding at entry means every later read in the check sees the in-bounds position.
		return WorldLoopAttachments.transformerOf(((class_8153) (Object) this).method_37908()).fold(position);
	}
}
