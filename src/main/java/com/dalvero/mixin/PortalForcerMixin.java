/*
 * Changes how a portal exit picks among candidate portal blocks in a wrapped world. The min call
 * on the candidate stream inside method_30483 gets a comparator from FoldedOrder.around, built
 * from the original comparator, the world's transformer and the entry position. Without a
 * transformer, the original comparator is used. The stream is not altered, so only the ranking of
 * candidates changes.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.FoldedOrder;

import java.util.Comparator;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_1946;
import net.minecraft.class_2338;
import net.minecraft.class_2784;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Portal exits choose their destination by nearest portal-block distance; judge
 * that through the fold.
 */
@Mixin(class_1946.class)
public class PortalForcerMixin {
    /**
     * The world this forcer searches; its transformer decides whether the ordering is folded.
     */
    @Shadow @Final protected class_3218 field_9286;

    @WrapOperation(method = "method_30483", at = @At(value = "INVOKE", target = "Ljava/util/stream/Stream;min(Ljava/util/Comparator;)Ljava/util/Optional;"))
    private Optional<class_2338> toroidal$nearestThroughSeam(Stream<class_2338> blocks, Comparator<class_2338> nearest, Operation<Optional<class_2338>> original,
            class_2338 entry, boolean toNether, class_2784 worldBorder) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_9286);
        if (transformer == null) {
            return original.call(blocks, nearest);
        }
        return original.call(blocks, FoldedOrder.around(nearest, transformer, entry));
    }
}
