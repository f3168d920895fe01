package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1560;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1560.class)
public class EnderManMixin {
   /**The gaze delta is folded across the seam so it points at the nearest copy.*/
   @WrapOperation(method="method_7026",
         at=@At(value="NEW",
               target="(DDD)Lnet/minecraft/class_243;"))
   private class_243 toroidal$gazeThroughSeam(double x,double y,double z,Operation<class_243> original)
   {
      // Every (DDD) vector built in this method is wrapped, so the delta is computed by vanilla
      // first and then folded to the nearest copy before it is used.
      return SeamAim.foldDelta((class_1560)(Object)this,original.call(x,y,z));
   }
}
