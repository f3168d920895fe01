package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.DimensionMapping;
import com.dalvero.engine.fold.NearestCopy;

import net.minecraft.class_2168;
import net.minecraft.class_2183;
import net.minecraft.class_243;
import net.minecraft.class_2874;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Two reads of the command context:
 *
 * <ol>
 *   <li>{@link #toroidal$mapByWidthRatio}: when both dimensions are wrapped, the source position
 *       is mapped between them by {@link DimensionMapping} instead of vanilla's scaling.</li>
 *   <li>{@link #toroidal$faceNearestCopy}: a facing target is replaced by its copy nearest the
 *       source's anchor position.</li>
 * </ol>
 */
@Mixin(class_2168.class)
public class CommandSourceStackMixin {

    @Shadow @Final private class_243 field_9817;
    @Shadow @Final private class_3218 field_9828;
    @Shadow @Final private class_2183.class_2184 field_9816;

    /**
     * Map the position into the new level when both levels are wrapped; y stays as vanilla
     * computed it.
     */
    @WrapOperation(method = "method_9227", at = @At(value = "NEW",
            target = "(DDD)Lnet/minecraft/class_243;"))
    private class_243 toroidal$mapByWidthRatio(double x, double y, double z,
            Operation<class_243> original, @Local(argsOnly = true) class_3218 newLevel) {
        // The ratio mapping needs both transformers to be non-null. A move between a wrapped and
        // an unwrapped level keeps vanilla's scaling.
        WorldFold destination = WorldLoopAttachments.wrappedTransformerOf(newLevel);
        WorldFold source = WorldLoopAttachments.wrappedTransformerOf(this.field_9828);
        // No wrapped transformer involved: keep vanilla's own ratio.
        if (destination == null || source == null) {
            return original.call(x, y, z);
        }
        // declaredScale is what method_31109 gives for the two dimension types. It is handed to
        // DimensionMapping together with both folds.
        double declaredScale = class_2874.method_31109(this.field_9828.method_8597(), newLevel.method_8597());
        class_243 mapped = DimensionMapping.map(source, destination, this.field_9817, declaredScale);
        // x and z come from mapping field_9817 itself, so the x and z vanilla passed in are
        // discarded. Only y is taken from vanilla.
        return original.call(mapped.field_1352, y, mapped.field_1350);
    }

    /**
     * Face the copy of the target nearest the source's anchor position.
     */
    @ModifyVariable(method = "method_9221(Lnet/minecraft/class_243;)Lnet/minecraft/class_2168;",
            at = @At("HEAD"),
            argsOnly = true)
    private class_243 toroidal$faceNearestCopy(class_243 pos) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_9828);
        // The nearest copy is measured from field_9816's position for this stack, not from
        // field_9817.
        class_243 from = this.field_9816.method_9299((class_2168) (Object) this);
        return NearestCopy.toward(transformer, from, pos);
    }
}
