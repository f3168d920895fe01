/*
 * Makes an entity predicate's distance condition measure to the copy of the entity nearest the
 * reference point. The hook intercepts the six-double bounds test and rebuilds both points as
 * vectors. Only the measured point is folded, and the result is handed back to the original test.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.NearestCopy;

import net.minecraft.class_2025;
import net.minecraft.class_2048;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2048.class)
public class EntityPredicateDistanceMixin {
   /**The measured position is folded to the copy nearest the reference before the distance bound is tested.*/
   @WrapOperation(method="method_8909(Lnet/minecraft/class_3218;Lnet/minecraft/class_243;Lnet/minecraft/class_1297;)Z",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_2025;method_8859(DDDDDD)Z"))
   private boolean toroidal$boundThroughSeam(class_2025 bounds,double referenceX,double referenceY,double referenceZ,double measuredX,double measuredY,double measuredZ,Operation<Boolean> original,@Local(argsOnly=true) class_3218 level)
   {
      // The transformer comes from the predicate's level argument, not from the entity. The
      // measured point moves toward the reference, so with a world repeating every 1000 blocks, a
      // reference at x=2 and a measured x=998 are tested as x=-2.
      class_243 folded=NearestCopy.toward(WorldLoopAttachments.wrappedTransformerOf(level),new class_243(referenceX,referenceY,referenceZ),new class_243(measuredX,measuredY,measuredZ));
      // The reference coordinates are forwarded unchanged, so the bound is applied to the gap
      // between the reference and the folded measured point.
      return original.call(bounds,referenceX,referenceY,referenceZ,folded.field_1352,folded.field_1351,folded.field_1350);
   }
}
