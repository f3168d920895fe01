/*
 * Makes entity selectors test their absolute box through the seam and rejects selector centres
 * that fall outside a wrapped world. The predicate builder is called without the box, and a box
 * test against the copy nearest each entity is joined on with AND. The position function in the
 * two selector methods is wrapped so that changed x and z values are checked by SeamCommandErrors,
 * which may throw CommandSyntaxException.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.FoldedBoxQuery;
import com.dalvero.engine.seam.SeamCommandErrors;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2300;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_7699;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_2300.class)
public class EntitySelectorMixin {
   /**The absolute box is tested separately, against the copy of the box nearest each entity.*/
   @WrapMethod(method="method_9817")
   private Predicate<class_1297> toroidal$boxThroughSeam(class_243 pos,@Nullable class_238 absoluteAabb,@Nullable class_7699 enabledFeatures,Operation<Predicate<class_1297>> original)
   {
      // Without an absolute box there is nothing to fold, so vanilla builds the predicate alone.
      if (absoluteAabb==null) return original.call(pos,absoluteAabb,enabledFeatures);
      // Passing null keeps vanilla's other checks while dropping its raw box test, which the
      // lambda below replaces.
      Predicate<class_1297> withoutBox=original.call(pos,null,enabledFeatures);
      // The && short-circuits, so the seam box test runs only for entities that pass the rest of
      // the predicate.
      return entity -> withoutBox.test(entity) && toroidal$insideThroughSeam(entity,absoluteAabb);
   }

   /**A selector centre whose x or z differs from the sender's must lie inside the world.*/
   @WrapOperation(method={"method_9816","method_9813"},
         at=@At(value="INVOKE",
               target="Ljava/util/function/Function;apply(Ljava/lang/Object;)Ljava/lang/Object;"))
   private Object toroidal$refuseCentreOutsideWorld(Function<Object,Object> position,Object senderPosition,Operation<Object> original,@Local(argsOnly=true) class_2168 sender) throws CommandSyntaxException
   {
      // Only axes that differ from the sender's position are checked, so a sender at x=10 whose
      // selector gives x=10, z=5000 has just z validated.
      Object resolved=original.call(position,senderPosition);
      WorldFold transformer=WorldLoopAttachments.wrappedTransformerOf(sender.method_9225());
      // Unwrapped worlds, and any result or sender position that is not a vector, pass through
      // untouched.
      if (transformer==null || !(resolved instanceof class_243 pos) || !(senderPosition instanceof class_243 senderPos)) return resolved;
      if (pos.field_1352!=senderPos.field_1352) SeamCommandErrors.requireInsideWorld(transformer,class_2350.class_2351.field_11048,pos.field_1352);
      if (pos.field_1350!=senderPos.field_1350) SeamCommandErrors.requireInsideWorld(transformer,class_2350.class_2351.field_11051,pos.field_1350);
      return resolved;
   }

   @Unique
   private static boolean toroidal$insideThroughSeam(class_1297 entity,class_238 absoluteAabb)
   {
      WorldFold transformer=WorldLoopAttachments.wrappedTransformerOf(entity.method_37908());
      // The box is moved toward the entity's position, and method_994 then tests whether it
      // intersects the entity's bounding box.
      class_238 box=FoldedBoxQuery.toward(transformer,entity.method_19538(),absoluteAabb);
      return box.method_994(entity.method_5829());
   }
}
