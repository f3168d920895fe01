/*
 * Patches Create's Carriage so that the positions it stores and reads agree across the level seam.
 * The getDimensional hook tags each returned dimensional carriage entity with its dimension key
 * through CarriageEntityFrame. The anchor write later reads that key to pick the frame in which
 * the anchor is stored. The span read and the pivot replace a raw position with its copy nearest a
 * reference point, and the block position read is mapped to canonical coordinates.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.TravellingPoint;
import com.dalvero.compat.create.CarriageEntityFrame;
import com.dalvero.compat.create.CreateSeamFold;

import java.util.Optional;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_5321;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Folds the anchor write, the span read, the position read and the pivot of a carriage.
 */
@Mixin(value = Carriage.class, remap = false)
public abstract class CarriagePairMixin {

    /**
     * Leading travelling point of this carriage; the span fold reads the dimension of its node1
     * location.
     */
    @Shadow
    public abstract TravellingPoint getLeadingPoint();

    /**
     * Runs at every return of getDimensional and binds the requested key onto the returned entity.
     * The cast requires each DimensionalCarriageEntity to implement CarriageEntityFrame.
     */
    @Inject(method = "getDimensional(Lnet/minecraft/class_5321;)Lcom/simibubi/create/content/trains/entity/Carriage$DimensionalCarriageEntity;",
            at = @At("RETURN"))
    private void toroidal$bindDimensionToCarriageEntity(class_5321<class_1937> key,
            CallbackInfoReturnable<Carriage.DimensionalCarriageEntity> cir) {
        ((CarriageEntityFrame) cir.getReturnValue()).toroidal$bindCarriageDimension(key);
    }

    /**
     * Store {@code positionAnchor} in the canonical frame of the carriage entity's dimension.
     */
    @WrapOperation(method = "updateContraptionAnchors",
            at = @At(value = "FIELD", opcode = Opcodes.PUTFIELD,
                    target = "Lcom/simibubi/create/content/trains/entity/Carriage$DimensionalCarriageEntity;"
                            + "positionAnchor:Lnet/minecraft/class_243;"))
    private void toroidal$storeAnchorInWorldFrame(Carriage.DimensionalCarriageEntity dce, class_243 anchor,
            Operation<Void> original) {
        // A null anchor passes through unchanged. Otherwise the anchor is rebased with the
        // dimension bound in getDimensional, and only then does the original field write run, so
        // the field never holds the unconverted value.
        original.call(dce, anchor == null ? null : CreateSeamFold.canonicalOnServer(((CarriageEntityFrame) dce).toroidal$carriageDimension(), anchor));
    }

    /**
     * Measure the anchor span against the copy of the second anchor nearest the first, in the leading point's dimension.
     */
    @WrapOperation(method = "getAnchorDiff",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_243;method_1022(Lnet/minecraft/class_243;)D"))
    private double toroidal$foldAnchorSpan(class_243 vec, class_243 other, Operation<Double> original) {
        // Only the argument of the distance call is swapped; vec stays as it is. The distance is
        // therefore taken to the copy of the second anchor nearest the first, not to its raw
        // stored coordinates.
        return original.call(vec, CreateSeamFold.nearestCopy(getLeadingPoint().node1.getLocation().dimension,
                vec, other));
    }

    /**
     * Publish canonical block positions.
     */
    @ModifyReturnValue(method = "getPositionInDimension", at = @At("RETURN"))
    private Optional<class_2338> toroidal$publishCanonicalPosition(Optional<class_2338> original,
            @Local(argsOnly = true) class_5321<class_1937> dimension) {
        // An empty Optional stays empty. A present position is rewritten in the dimension the
        // caller passed in.
        return original.map(pos -> CreateSeamFold.canonical(dimension, pos));
    }

    /**
     * Resolve the portal pivot to the copy nearest the point location.
     */
    @ModifyExpressionValue(method = "pivoted",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_243;method_1031(DDD)Lnet/minecraft/class_243;"))
    private class_243 toroidal$pivotInPointFrame(class_243 portalVec, @Local(argsOnly = true) Carriage.DimensionalCarriageEntity dce,
            @Local(argsOnly = true) class_5321<class_1937> usedEntityDimension, @Local(ordinal = 0) class_243 pointLocation) {
        // The vector returned by the add call is replaced by its copy nearest pointLocation. The
        // fold uses the carriage entity's level together with the dimension the entity is used in.
        return CreateSeamFold.nearestCopy(((CarriageEntityFrame) dce).toroidal$carriageLevel(),
                usedEntityDimension, pointLocation, portalVec);
    }
}
