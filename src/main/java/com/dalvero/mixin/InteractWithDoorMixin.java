/*
 * Door handling across the seam, in four hooks. Both center-distance checks against a door, in
 * whichever methods hold them, go through SeamRange with the mob as reference. In method_30760,
 * the path node position is replaced by its copy nearest the door, using the mob's fold. Calls to
 * method_30766 receive the stored position as seen from the observing mob. The position entering
 * method_46969 is folded with the level's transformer before use.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.NearestCopy;
import com.dalvero.engine.seam.SeamRange;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4107;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Door interaction across the seam: the reach test folds, the path node is taken as the
 * copy nearest the door, other mobs' doorway checks use the copy nearest that mob, and
 * the remembered door is stored in canonical coordinates.
 */
@Mixin(class_4107.class)
public class InteractWithDoorMixin {

    /**
     * Method "*" scans every method of the class. require = 2 makes applying fail unless at least
     * two call sites are wrapped.
     */
    @WrapOperation(method = "*", require = 2,
                   at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_2338;method_19769(Lnet/minecraft/class_2374;D)Z"),
                   expect = 2)
    private static boolean toroidal$doorReachThroughSeam(class_2338 doorPos, class_2374 mobPosition, double reach,
                                                         Operation<Boolean> original,
                                                         @Local(argsOnly = true) class_1309 mob) {
        return SeamRange.closerToCenterThan(mob, doorPos, mobPosition, reach);
    }

    /**
     * The doorPos capture has no ordinal, so it must be the only class_2338 local in scope at this
     * call. A second one would make the capture ambiguous.
     */
    @ModifyExpressionValue(method = "method_30760",
                           at = @At(value = "INVOKE",
                                    target = "Lnet/minecraft/class_9;method_22879()Lnet/minecraft/class_2338;"))
    private static class_2338 toroidal$standingInDoorwayThroughSeam(class_2338 origin,
                                                                    @Local(argsOnly = true) class_1309 mob,
                                                                    @Local class_2338 doorPos) {
        WorldFold transformer = ((TransformerSource) mob).toroidal$wrappedTransformer();
        // Picks the copy of the node position nearest doorPos, so the door and the node are
        // compared on the same side of the seam.
        return NearestCopy.toward(transformer, doorPos, origin);
    }

    @WrapOperation(method = "*", require = 1,
                   at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_4107;method_30766(Lnet/minecraft/class_4095;Lnet/minecraft/class_2338;)Z"))
    private static boolean toroidal$otherMobsDoorwayThroughSeam(class_4095<?> brain, class_2338 stored,
                                                                Operation<Boolean> original,
                                                                @Local(argsOnly = true) class_1309 observer) {
        // Only the position argument is changed. The brain passes through as given.
        return original.call(brain, SeamSteering.nearestCopy(observer, stored));
    }

    @ModifyVariable(method = "method_46969", at = @At("HEAD"), argsOnly = true)
    private static class_2338 toroidal$rememberedDoorCanonical(class_2338 nodePos,
                                                               @Local(argsOnly = true) class_3218 level) {
        // Replaced at HEAD, so every use of nodePos inside method_46969 sees the folded position.
        // The fold comes from the level's transformer, not the mob's.
        return WorldLoopAttachments.transformerOf(level).fold(nodePos);
    }
}
