/*
 * Rewrites the section key computed in method_31749 of the section callback. The key from
 * method_33706 is passed through the entity's cached transformer, so the entity lands in the
 * section matching its folded position. Callbacks whose stored object is not an entity, or whose
 * world is not wrapped, keep the raw key.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;

import net.minecraft.class_1297;
import net.minecraft.class_5568;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**Files entities in wrapped worlds under their folded section key.*/
@Mixin(targets="net/minecraft/class_5579$class_5580")
public class EntitySectionCallbackMixin {
   /**
    * Shadow of the object this callback was created for; its type is broader than entity, hence
    * the instanceof check below.
    */
   @Shadow
   @Final
   private class_5568 field_27272;

   @ModifyExpressionValue(method="method_31749",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_4076;method_33706(Lnet/minecraft/class_2338;)J"))
   private long toroidal$fileInPhysicalSection(long sectionKey)
   {
      // Only entities can supply a transformer through TransformerSource; any other implementation
      // keeps vanilla's key.
      if (field_27272 instanceof class_1297 actualEntity)
      {
         WorldFold transformer=((TransformerSource)actualEntity).toroidal$wrappedTransformer();
         // A null transformer means an unwrapped world, so the key is returned unchanged.
         return transformer==null ? sectionKey : transformer.foldSectionNode(sectionKey);
      }
      else return sectionKey;
   }
}
