/*
 * Routes an entity's distance, range, look-at and push logic through the world fold, so that in a
 * wrapped world another entity or point is taken at its copy nearest this entity. The transformer
 * is cached per level in two unique fields and exposed through TransformerSource. In an unwrapped
 * world it is reported as null, and every distance hook then falls back to the original call.
 * Supporting and on-ground block positions are folded to canonical coordinates. Player placements
 * and teleports feed circumnavigation tracking, and a dismount first triggers a vehicle resync.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.seam.SeamAim;
import com.dalvero.engine.seam.SeamSteering;
import com.dalvero.engine.seam.VehicleDismountResync;
import com.dalvero.engine.seam.circumnavigation.CircumnavigationTracker;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1297.class)
public class EntityMixin implements TransformerSource {
   /**
    * Level that the cached transformer was resolved for; it starts null, so the first lookup
    * always resolves.
    */
   @Unique
   private @Nullable class_1937 toroidal$transformerLevel;
   /**
    * Cached transformer for toroidal$transformerLevel; it is only read after
    * toroidal$wrappedTransformer has refreshed it for the current level.
    */
   @Unique
   private WorldFold toroidal$transformer;

   /**Distance to another entity is measured to its nearest copy; unchanged positions keep vanilla's path.*/
   @WrapMethod(method="method_5739")
   private float toroidal$distanceThroughSeam(class_1297 other,Operation<Float> original)
   {
      WorldFold transformer=toroidal$wrappedTransformer();
      if (transformer==null) return original.call(other);
      class_243 otherPos=other.method_19538();
      // The identity check on the next line treats getting the same instance back from nearestCopy
      // as "no shift"; an equal but new vector takes the square-root path instead.
      class_243 nearest=toroidal$nearestCopy(transformer,otherPos);
      // In the shifted case the squared distance goes through method_5707, which is itself wrapped
      // below, and is then rooted. For example, if the world repeats every 1000 blocks, an entity
      // at x=5 and another at x=995 measure 10 apart instead of 990.
      return nearest==otherPos ? original.call(other) : (float)Math.sqrt(((class_1297)(Object)this).method_5707(nearest));
   }

   /**Squared distance to a point, measured to the point's nearest copy.*/
   @WrapMethod(method="method_5649(DDD)D")
   private double toroidal$distanceToSqrThroughSeam(double x,double y,double z,Operation<Double> original)
   {
      WorldFold transformer=toroidal$wrappedTransformer();
      if (transformer==null) return original.call(x,y,z);
      class_243 nearest=toroidal$nearestCopy(transformer,new class_243(x,y,z));
      // Only the target point is folded; vanilla then computes the squared distance from this
      // entity's own position to that copy.
      return original.call(nearest.field_1352,nearest.field_1351,nearest.field_1350);
   }

   @WrapMethod(method="method_5707(Lnet/minecraft/class_243;)D")
   private double toroidal$distanceToSqrVecThroughSeam(class_243 pos,Operation<Double> original)
   {
      WorldFold transformer=toroidal$wrappedTransformer();
      // Vector form of the hook above, with the same null fallback.
      return transformer==null ? original.call(pos) : original.call(toroidal$nearestCopy(transformer,pos));
   }

   /**Range checks against another entity use its nearest copy.*/
   @WrapMethod(method="method_24516(Lnet/minecraft/class_1297;D)Z")
   private boolean toroidal$closerThanThroughSeam(class_1297 other,double distance,Operation<Boolean> original)
   {
      WorldFold transformer=toroidal$wrappedTransformer();
      if (transformer==null) return original.call(other,distance);
      class_243 otherPos=other.method_19538();
      class_243 nearest=toroidal$nearestCopy(transformer,otherPos);
      // When the copy differs, vanilla's test is replaced by comparing this entity's own position
      // against the copy with method_24802 and the same distance.
      return nearest==otherPos ? original.call(other,distance)
            : ((class_1297)(Object)this).method_19538().method_24802(nearest,distance);
   }

   @WrapMethod(method="method_43259(Lnet/minecraft/class_1297;DD)Z")
   private boolean toroidal$closerThanXZThroughSeam(class_1297 other,double distanceXZ,double distanceY,Operation<Boolean> original)
   {
      WorldFold transformer=toroidal$wrappedTransformer();
      if (transformer==null) return original.call(other,distanceXZ,distanceY);
      class_243 otherPos=other.method_19538();
      class_243 nearest=toroidal$nearestCopy(transformer,otherPos);
      if (nearest==otherPos) return original.call(other,distanceXZ,distanceY);
      // The delta runs from this entity to the copy of the other one. With delta (3,1,4),
      // distanceXZ 6 and distanceY 2 the checks are 25<36 and 1<4, so the result is true; both
      // comparisons are strict.
      class_243 delta=nearest.method_1020(((class_1297)(Object)this).method_19538());
      return class_3532.method_41189(delta.field_1352,delta.field_1350)<class_3532.method_33723(distanceXZ)
            && class_3532.method_33723(delta.field_1351)<class_3532.method_33723(distanceY);
   }

   /**Looking at a position turns toward its nearest copy.*/
   @ModifyVariable(method="method_5702(Lnet/minecraft/class_2183$class_2184;Lnet/minecraft/class_243;)V",
         at=@At(value="HEAD"),
         argsOnly=true)
   private class_243 toroidal$lookAtNearestCopy(class_243 pos)
   {
      // Replacing the argument at HEAD means every rotation calculation in the method already sees
      // the nearest copy.
      return SeamSteering.nearestCopy((class_1297)(Object)this,pos);
   }

   /**The push delta between two entities is folded across the seam.*/
   @ModifyVariable(method="method_5697(Lnet/minecraft/class_1297;)V",
         at=@At(value="STORE"),ordinal=0)
   private double toroidal$pushDeltaX(double deltaX)
   {
      // ordinal 0 is the first double local stored in the push method; folding it at the store
      // lets all later arithmetic use the folded delta.
      return SeamAim.foldX((class_1297)(Object)this,deltaX);
   }

   @ModifyVariable(method="method_5697(Lnet/minecraft/class_1297;)V",
         at=@At(value="STORE"),ordinal=1)
   private double toroidal$pushDeltaZ(double deltaZ)
   {
      // ordinal 1 is the second double local stored, folded in the same way as the first.
      return SeamAim.foldZ((class_1297)(Object)this,deltaZ);
   }

   /**The supporting block is stored at its folded position.*/
   @WrapOperation(method="method_51703",
         at=@At(value="INVOKE",
               target="Lnet/minecraft/class_1937;method_51718(Lnet/minecraft/class_1297;Lnet/minecraft/class_238;)Ljava/util/Optional;"))
   private Optional<class_2338> toroidal$storeCanonicalSupportingBlock(class_1937 level,class_1297 source,class_238 box,Operation<Optional<class_2338>> original)
   {
      // An empty result is returned as is. The transformer here comes from the level, not from the
      // entity cache, so the fold also runs when the world is not wrapped.
      Optional<class_2338> found=original.call(level,source,box);
      if (found.isEmpty()) return found;
      class_2338 raw=found.get();
      class_2338 folded=WorldLoopAttachments.transformerOf(level).fold(raw);
      // The original Optional is kept when fold hands back the same instance; otherwise the folded
      // position is wrapped in a new Optional.
      return folded==raw ? found : Optional.of(folded);
   }

   /**The block position under the entity is returned folded.*/
   @ModifyReturnValue(method="method_43258(F)Lnet/minecraft/class_2338;",
         at=@At(value="RETURN"))
   private class_2338 toroidal$canonicalOnPos(class_2338 raw)
   {
      // Every returned position goes through fold, with no wrapped check, so callers always get
      // canonical block coordinates.
      return WorldLoopAttachments.transformerOf(((class_1297)(Object)this).method_37908()).fold(raw);
   }

   /**Players placed or teleported are sampled for circumnavigation tracking.*/
   @Inject(method="method_5808(DDDFF)V",
         at=@At(value="TAIL"))
   private void toroidal$sampleTravelOnPlacement(double x,double y,double z,float yRot,float xRot,CallbackInfo ci)
   {
      // Injecting at TAIL means the sample sees the position after placement has finished; only
      // instances of class_3222 are sampled.
      if ((Object)this instanceof class_3222 player) CircumnavigationTracker.sample(player);
   }

   @Inject(method="method_5641(DDDFF)V",
         at=@At(value="TAIL"))
   private void toroidal$sampleTravelOnTeleport(double x,double y,double z,float yRot,float xRot,CallbackInfo ci)
   {
      // Same sampling for the teleport method, again taken after the move has completed.
      if ((Object)this instanceof class_3222 player) CircumnavigationTracker.sample(player);
   }

   @Inject(method="method_29239",
         at=@At(value="HEAD"))
   private void toroidal$resyncVehicleOnDismount(CallbackInfo ci)
   {
      // Running at HEAD lets the vehicle resync happen before any of the vanilla dismount logic
      // runs.
      VehicleDismountResync.resyncBeforeDismount((class_1297)(Object)this);
   }

   @Override
   public @Nullable WorldFold toroidal$wrappedTransformer()
   {
      class_1297 self=(class_1297)(Object)this;
      class_1937 level=self.method_37908();
      // The cache is keyed by level identity, so moving to another level forces a fresh lookup,
      // while repeated calls in the same level reuse the stored transformer.
      if (level!=toroidal$transformerLevel)
      {
         toroidal$transformer=WorldLoopAttachments.transformerOf(level);
         toroidal$transformerLevel=level;
      }
      // An unwrapped world reports no transformer, so callers keep vanilla behaviour.
      return toroidal$transformer.isWrapped() ? toroidal$transformer : null;
   }

   @Unique
   private class_243 toroidal$nearestCopy(WorldFold transformer,class_243 target)
   {
      // Copies are chosen relative to this entity's current position, read on every call.
      return transformer.nearestCopy(((class_1297)(Object)this).method_19538(),target);
   }
}
