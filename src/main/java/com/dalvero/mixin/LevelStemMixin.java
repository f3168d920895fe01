/*
 * Wraps the static initialiser's write of the dimension codec field. The value actually stored is
 * ShapedDimensions.withSavedShape applied to the codec the game built, so every later read of that
 * field gets the wrapped codec.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.gen.ShapedDimensions;
import com.mojang.serialization.Codec;

import net.minecraft.class_5363;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Saves the shape a dimension's generator carries with the dimension, so a world read back from its save keeps the
 * shape it was made with.
 */
@Mixin(class_5363.class)
public class LevelStemMixin {

	/** The dimension codec the game keeps is the one that also writes and reads the shape. */
	@WrapOperation(method = "<clinit>",
			at = @At(value = "FIELD", target = "Lnet/minecraft/class_5363;field_25411:Lcom/mojang/serialization/Codec;",
					opcode = Opcodes.PUTSTATIC))
	private static void toroidal$saveShapeWithDimension(Codec<class_5363> codec, Operation<Void> original) {
		// Calling original keeps the field write itself, only with the replaced value. Without it
		// the field would never be assigned.
		original.call(ShapedDimensions.withSavedShape(codec));
	}
}
