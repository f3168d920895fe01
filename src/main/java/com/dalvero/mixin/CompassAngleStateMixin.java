/*
 * Wraps the call that resolves where the compass needle points. It keeps vanilla's target, then
 * swaps its block position for the copy nearest the holder, while the target's first component is
 * carried over unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.fold.NearestCopy;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_4208;
import net.minecraft.class_638;
import net.minecraft.class_7391;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Point the compass needle at the copy of its target nearest the holder, so a target across
 * the seam is reached the short way.
 */
@Mixin(class_7391.class)
public class CompassAngleStateMixin {

    /**
     * The target is resolved through the client-bounds transformer of the holder's level, because
     * this runs against the client-side level passed in.
     */
    @WrapOperation(method = "method_43218",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_7391$class_7392;getPos(Lnet/minecraft/class_638;Lnet/minecraft/class_1799;Lnet/minecraft/class_1297;)Lnet/minecraft/class_4208;"))
    private @Nullable class_4208 toroidal$needleTargetNearestCopy(
            class_7391.class_7392 compassTarget,
            class_638 level,
            class_1799 itemStack,
            class_1297 owner,
            Operation<class_4208> original) {
        // Vanilla resolves the target first; a null result means no target and is passed through
        // untouched.
        class_4208 target = original.call(compassTarget, level, itemStack, owner);
        if (target == null) return null;

        WorldFold transformer = WorldLoopAttachments.wrappedClientBoundsTransformerOf(owner.method_37908());
        // The holder's exact position is rounded to a block position before the nearest copy is
        // chosen.
        class_2338 stored = target.comp_2208();
        // The comparison below is by identity, so only the very same instance returned by the fold
        // keeps the original target; any other instance rebuilds it.
        class_2338 nearest = NearestCopy.toward(
                transformer, class_2338.method_49638(owner.method_19538()), stored);
        // Keep the original target when no other copy is nearer.
        return nearest == stored
                ? target
                : class_4208.method_19443(target.comp_2207(), nearest);
    }

}
