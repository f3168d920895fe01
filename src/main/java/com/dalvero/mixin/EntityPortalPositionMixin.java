/*
 * Moves the entity position passed to the relative-portal-position computation (argument index 2)
 * to its copy nearest the portal area's corner. An entity standing across the seam from the portal
 * therefore gets an offset measured in the portal's own coordinates rather than a world-width
 * away.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.fold.NearestCopy;

import net.minecraft.class_1297;
import net.minecraft.class_243;
import net.minecraft.class_5459;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value=class_1297.class, priority=1100)
public class EntityPortalPositionMixin {
   /**The entity position is moved to the copy nearest the portal's corner before the relative portal position is computed.*/
   @ModifyArg(method="method_30633",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_2424;method_30494(Lnet/minecraft/class_5459$class_5460;Lnet/minecraft/class_2350$class_2351;Lnet/minecraft/class_243;Lnet/minecraft/class_4048;)Lnet/minecraft/class_243;"),
         index=2)
   private class_243 toroidal$portalPositionNearestCorner(class_243 position,@Local(argsOnly=true) class_5459.class_5460 portalArea)
   {
      WorldFold transformer=((TransformerSource)this).toroidal$wrappedTransformer();
      // The corner block field_25936 is turned into a vector with method_24954. The transformer
      // goes to NearestCopy.toward as returned, which is null in an unwrapped world.
      return NearestCopy.toward(transformer,class_243.method_24954(portalArea.field_25936),position);
   }
}
