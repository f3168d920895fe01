/*
 * During boat placement, each entity box the item reads is replaced by the result of
 * FoldedBoxQuery.toward. That call takes the entity's own wrapped transformer, the player's eye
 * position and the vanilla box.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.fold.FoldedBoxQuery;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1749;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// Entity boxes checked during boat placement are taken toward the player's eye position through the seam
@Mixin(class_1749.class)
public class BoatItemMixin {

    @WrapOperation(method = "method_7836(Lnet/minecraft/class_1937;Lnet/minecraft/class_1657;Lnet/minecraft/class_1268;)Lnet/minecraft/class_1271;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5829()Lnet/minecraft/class_238;"))
    private class_238 toroidal$candidateBoxThroughSeam(class_1297 candidate, Operation<class_238> original,
            @Local(argsOnly = true) class_1657 player) {
        // The vanilla box is still computed first and passed on as the starting box.
        class_238 box = original.call(candidate);
        // Every candidate is cast to TransformerSource, so each entity reaching this check must
        // implement it.
        WorldFold transformer = ((TransformerSource) candidate).toroidal$wrappedTransformer();
        // The transformer is passed exactly as returned, null included.
        return FoldedBoxQuery.toward(transformer, player.method_33571(), box);
    }
}
