/*
 * Folds the vector built inside the teleport-toward-target method across the seam, so the enderman
 * aims its teleport at the target's nearest copy instead of using the raw coordinate difference.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1560;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1560.class)
public class EndermanTeleportTowardsMixin {
   /**The delta toward the target is folded so the teleport heads for its nearest copy.*/
   @WrapOperation(method="method_7025(Lnet/minecraft/class_1297;)Z",
         at=@At(value="NEW",
               target="(DDD)Lnet/minecraft/class_243;"))
   private class_243 toroidal$teleportDeltaThroughSeam(double x,double y,double z,Operation<class_243> original)
   {
      // The vanilla constructor still builds the vector from x, y and z first; SeamAim.foldDelta
      // then adjusts that finished vector relative to this enderman.
      return SeamAim.foldDelta((class_1560)(Object)this,original.call(x,y,z));
   }
}
