/*
 * Adds a client-side fallback to the level's block-entity lookup: a null result on the client's
 * current level is retried at the position ClientFrame.heldCopy gives, read straight from that
 * copy's chunk.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.client.engine.ClientFrame;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * When a block-entity lookup on the client level misses, retry it at the client's held copy of the position.
 */
@Mixin(class_1937.class)
public class LevelHeldBlockEntityMixin {

	@ModifyReturnValue(method = "method_8321", at = @At("RETURN"))
	private @Nullable class_2586 toroidal$heldBlockEntity(@Nullable class_2586 found,
			@Local(argsOnly = true) class_2338 pos) {
		if (found != null) return found;
		class_638 level = class_310.method_1551().field_1687;
		// Only the client's own level retries; any other level instance keeps the miss.
		if (level != (Object) this) return null;

		class_2338 held = ClientFrame.heldCopy(pos);
		// A missing held copy, or one equal to the queried position, would only repeat the failed
		// lookup.
		if (held == null || held.equals(pos)) return null;
		return level.method_8500(held).method_12201(held, class_2818.class_2819.field_12860);
	}
}
