/*
 * Lets entity collision and obstruction queries see entities that sit across the seam by moving
 * each found entity's bounding box to its copy nearest the area under test. Both hooks wrap the
 * box getter inside the query methods, so vanilla still reads the box through original.call. The
 * entity's own cached transformer comes through TransformerSource, and the query's reference point
 * comes from the method's own arguments. The hooks are static because the target is an interface.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.engine.fold.FoldedBoxQuery;

import net.minecraft.class_1297;
import net.minecraft.class_1924;
import net.minecraft.class_238;
import net.minecraft.class_265;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value=class_1924.class, priority=1100)
public interface EntityGetterMixin {
   /**Each found entity's box is moved to the copy nearest the centre of the tested area.*/
   @WrapOperation(method="method_20743(Lnet/minecraft/class_1297;Lnet/minecraft/class_238;)Ljava/util/List;",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_1297;method_5829()Lnet/minecraft/class_238;"))
   private static class_238 toroidal$collisionBoxThroughSeam(class_1297 found,Operation<class_238> original,@Local(argsOnly=true) class_238 testArea)
   {
      // The transformer is passed on exactly as returned, which is null in an unwrapped world, and
      // the centre of the tested box serves as the point the copy is chosen toward.
      return FoldedBoxQuery.toward(((TransformerSource)found).toroidal$wrappedTransformer(),testArea.method_1005(),original.call(found));
   }

   /**Each found entity's box is moved to the copy nearest the centre of the shape's bounds.*/
   @WrapOperation(method="method_8611(Lnet/minecraft/class_1297;Lnet/minecraft/class_265;)Z",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_1297;method_5829()Lnet/minecraft/class_238;"))
   private static class_238 toroidal$obstructionBoxThroughSeam(class_1297 found,Operation<class_238> original,@Local(argsOnly=true) class_265 shape)
   {
      // The reference point is the centre of the shape's overall bounds from method_1107, so a
      // shape made of several boxes still yields a single point to fold toward.
      return FoldedBoxQuery.toward(((TransformerSource)found).toroidal$wrappedTransformer(),shape.method_1107().method_1005(),original.call(found));
   }
}
