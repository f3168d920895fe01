/*
 * Rewires the dragon's flight and contact logic so that, in a wrapped world, targets and distances
 * are taken through the seam rather than by raw coordinates. The current phase's flight target is
 * swapped for its copy nearest the dragon. Egg and path-node distances are computed by
 * SeamRange.sqr instead of the vanilla squared distance. The X and Z of each shoved entity are
 * replaced one axis at a time with the coordinate of its nearest copy. Every hook casts this to
 * the target class, because the mixin body runs as part of that class.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.engine.seam.SeamAim;
import com.dalvero.engine.seam.SeamRange;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1297;
import net.minecraft.class_1510;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_243;
import net.minecraft.class_9;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1510.class)
public class EnderDragonMixin {
   /**Folds the current phase's flight target to the copy nearest the dragon.*/
   @ModifyExpressionValue(method="method_6007",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_1521;method_6851()Lnet/minecraft/class_243;"))
   private @Nullable class_243 toroidal$flyTargetThroughSeam(@Nullable class_243 targetLocation)
   {
      class_1510 self=(class_1510)(Object)this;
      // A null target is passed through untouched so the caller's own null handling still runs;
      // only a real target is folded toward the dragon.
      return targetLocation==null ? null : SeamSteering.nearestCopy(self,targetLocation);
   }

   /**The distance between the egg position and the dragon is measured through the seam.*/
   @WrapOperation(method="method_6834",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_2338;method_19770(Lnet/minecraft/class_2374;)D"))
   private double toroidal$eggDistanceThroughSeam(class_2338 eggPos,class_2374 dragonPosition,Operation<Double> original)
   {
      // The vanilla squared distance is never called: the egg block position is turned into a
      // vector and measured against the dragon's position by SeamRange.sqr.
      return SeamRange.sqr((class_1510)(Object)this,class_243.method_24953(eggPos),dragonPosition);
   }

   /**Path node distances are measured through the seam.*/
   @WrapOperation(method="method_6822(DDD)I",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_9;method_32(Lnet/minecraft/class_9;)F"))
   private float toroidal$nodeDistanceThroughSeam(class_9 node,class_9 point,Operation<Float> original)
   {
      // Both path nodes are converted to vectors with method_22879 and the seam-aware squared
      // distance is narrowed to float to match the wrapped call; the original is not used.
      return (float)SeamRange.sqr((class_1510)(Object)this,node.method_22879(),point.method_22879());
   }

   /**Shoved entities are read at the copy nearest the dragon, one axis at a time.*/
   @WrapOperation(method="method_6825",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_1297;method_23317()D"))
   private double toroidal$shovedEntityX(class_1297 target,Operation<Double> original)
   {
      // The vanilla X is read first through original.call, and SeamAim.nearestCoord then gets that
      // raw value together with the axis, so each axis is folded on its own.
      return SeamAim.nearestCoord((class_1510)(Object)this,target,class_2350.class_2351.field_11048,original.call(target));
   }

   /**
    * Z counterpart of the hook above; Y is not wrapped, so the vertical coordinate of a shoved
    * entity stays as vanilla reads it.
    */
   @WrapOperation(method="method_6825",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_1297;method_23321()D"))
   private double toroidal$shovedEntityZ(class_1297 target,Operation<Double> original)
   {
      return SeamAim.nearestCoord((class_1510)(Object)this,target,class_2350.class_2351.field_11051,original.call(target));
   }
}
