/*
 * Replaces the squared distance between a game-event listener and the event source, used by the
 * registry's range check, with SeamRange.sqr measured through the seam of the level passed to the
 * method.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.engine.seam.SeamRange;

import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_3218;
import net.minecraft.class_5711;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_5711.class)
public class EuclideanGameEventListenerRegistryMixin {
   /**The distance between a game event listener and the event source is measured through the seam.*/
   @WrapOperation(method="method_32936",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_2338;method_10262(Lnet/minecraft/class_2382;)D"))
   private static double toroidal$rangeThroughSeam(class_2338 listenerPos,class_2382 sourcePos,Operation<Double> original,@Local(argsOnly=true) class_3218 level)
   {
      // The original call is skipped; the hook is static because its target is static, and @Local
      // supplies the level from the method arguments.
      return SeamRange.sqr(level,listenerPos,sourcePos);
   }
}
