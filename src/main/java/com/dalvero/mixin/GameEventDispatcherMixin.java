/*
 * Wraps the Collections.sort call in method_45491. In a wrapped world, each listener info in the
 * list is first replaced in place by one whose recipient position is the copy nearest the event's
 * source. The sort then orders the rewritten entries, and the list keeps them afterwards. In other
 * worlds, the list is sorted exactly as given. Recipient positions are read through the
 * RecipientPositionHolder interface.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.RecipientPositionHolder;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_5712;
import net.minecraft.class_7719;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Before the listener infos are sorted, each recipient position is replaced by its copy nearest
 * the event's source, so the order follows distances through the seam.
 */
@Mixin(class_7719.class)
public class GameEventDispatcherMixin {

    /**
     * The level whose transformer decides whether any entries are rewritten.
     */
    @Shadow @Final private class_3218 field_40352;

    @WrapOperation(method = "method_45491",
            at = @At(value = "INVOKE",
                    target = "Ljava/util/Collections;sort(Ljava/util/List;)V"))
    private void toroidal$orderThroughSeam(List<class_5712.class_7447> listenerInfos,
                                           Operation<Void> original) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_40352);
        if (transformer != null) {
            // replaceAll writes into the same list that sort then reorders, so the new positions
            // decide the order.
            listenerInfos.replaceAll(info -> toroidal$nearestCopy(info, transformer));
        }
        // The sort runs in every world, after any rewriting.
        original.call(listenerInfos);
    }

    @Unique
    private static class_5712.class_7447 toroidal$nearestCopy(class_5712.class_7447 info,
                                                              WorldFold transformer) {
        // The recipient position is read through the RecipientPositionHolder interface that the
        // info is cast to.
        class_243 recipientPos = ((RecipientPositionHolder) (Object) info).toroidal$recipientPos();
        // The copy is chosen relative to method_43726, the same value passed as the second
        // component when a replacement is built.
        class_243 nearest = transformer.nearestCopy(info.method_43726(), recipientPos);
        // An identical instance back means no copy was nearer, so the original info is kept and
        // nothing new is built. Otherwise, the first four components are copied and only the
        // position is replaced.
        return nearest == recipientPos ? info : new class_5712.class_7447(
                info.method_43724(), info.method_43726(), info.method_43727(), info.method_43728(),
                nearest);
    }
}
