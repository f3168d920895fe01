package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.logistics.packagePort.PackagePortPlacementPacket;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_2338;
import net.minecraft.class_2374;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The package port placement packet carries a position as the client saw it. Two steps:
 * <ul>
 *   <li>{@code handle} head: canonicalise the position in the player's server level.</li>
 *   <li>the {@code method_24802} range check: fold the target into the port's frame, so a target
 *       across the seam is measured against the nearest copy.</li>
 * </ul>
 */
@Mixin(value = PackagePortPlacementPacket.class, remap = false)
public class PackagePortPlacementPacketMixin {

    @Mutable
    @Shadow @Final private class_2338 pos;

    /**
     * Running at the head means every later use of pos inside handle sees the canonical position.
     */
    @Inject(method = "handle", at = @At("HEAD"))
    private void toroidal$canonicalisePortPos(class_3222 player, CallbackInfo ci) {
        // With a null player, pos stays as the client sent it.
        if (player != null) pos = CreateSeamFold.canonical(player.method_51469(), pos);
    }

    /**
     * player is handle's own argument, captured after the Operation.
     */
    @WrapOperation(
        method = "handle",
        at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_243;method_24802(Lnet/minecraft/class_2374;D)Z"))
    private boolean toroidal$foldPortRange(class_243 target, class_2374 port, double range,
                                           Operation<Boolean> original,
                                           class_3222 player) {
        // Only a class_243 port can serve as the fold anchor. Any other class_2374, or a null
        // player, falls back to the unfolded check. The port is never moved, only the target.
        if (player != null && port instanceof class_243 portCenter) {
            return original.call(CreateSeamFold.nearestCopy(player.method_37908(), portCenter, target),
                port, range);
        }
        return original.call(target, port, range);
    }
}
