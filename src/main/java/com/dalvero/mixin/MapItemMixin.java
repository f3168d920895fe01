/*
 * Adjusts the map update method_7998 for wrapped worlds. The holder's X and Z reads become the
 * holder's copy nearest the map centre, and the coordinates passed to the per-column data call are
 * folded into bounds before that call reads the block getter. Each wrapper first calls the
 * original, then returns that value or makes that call unchanged when
 * WorldLoopAttachments.wrappedTransformerOf gives null for the level.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1297;
import net.minecraft.class_1806;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_22;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1806.class)
public class MapItemMixin {

    @WrapOperation(
        method = "method_7998",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_23317()D"
        )
    )
    private double toroidal$holderNearestCenterX(class_1297 holder, Operation<Double> original, @Local(argsOnly = true) class_22 data) {
        // The original getter still runs so its value can be returned when the world is not
        // wrapped.
        double x = original.call(holder);
        var transformer = WorldLoopAttachments.wrappedTransformerOf(holder.method_37908());
        if (transformer == null) return x;

        // The nearest copy is worked out again for each axis, from the map centre and the holder's
        // position; only X is taken here.
        return toroidal$nearestHolder(transformer, data, holder).field_1352;
    }

    @WrapOperation(
        method = "method_7998",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_1297;method_23321()D"
        )
    )
    private double toroidal$holderNearestCenterZ(class_1297 holder, Operation<Double> original, @Local(argsOnly = true) class_22 data) {
        double z = original.call(holder);
        var transformer = WorldLoopAttachments.wrappedTransformerOf(holder.method_37908());
        if (transformer == null) return z;

        // The Z counterpart of the X wrapper, with the same fallback and the same nearest-copy
        // lookup.
        return toroidal$nearestHolder(transformer, data, holder).field_1350;
    }

    @WrapOperation(
        method = "method_7998",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_22;method_109(Lnet/minecraft/class_1922;II)V"
        )
    )
    private void toroidal$checkBannersInWorld(class_22 data, class_1922 blockGetter, int x, int z, Operation<Void> original, @Local(argsOnly = true) class_1937 level) {
        var transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        if (transformer == null) {
            original.call(data, blockGetter, x, z);
            return;
        }

        // x and z are packed into a block node with Y set to 0 so foldBlockNode can fold them;
        // only X and Z are unpacked, so the folded Y is never used.
        var foldXZ = transformer.foldBlockNode(class_2338.method_10064(x, 0, z));
        original.call(data, blockGetter, class_2338.method_10061(foldXZ), class_2338.method_10083(foldXZ));
    }

    @Unique
    private static class_243 toroidal$nearestHolder(WorldFold transformer, class_22 data, class_1297 holder) {
        // The centre is built from data's two fields with Y set to 0.0; callers read only X or Z
        // of the result.
        var mapCenter = new class_243(data.field_116, 0.0, data.field_115);
        return transformer.nearestCopy(mapCenter, holder.method_19538());
    }
}
