/*
 * Adapts the server's player list to wrapped worlds. A broadcast near a point is resent once for
 * each origin copy ListenerCopies.nearestTo returns for the eligible players, each inside a
 * MeasuredReach scope for the broadcast distance. After login, WorldShapeSync.sendAllTo runs for
 * the player. On respawn, the new player object's client position is rebased as soon as it is
 * positioned, and WorldShapeSync.sendTo runs once respawn completes. View and simulation distance
 * changes are passed through the world transformer's limitViewDistance.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.net.ListenerCopies;
import com.dalvero.engine.net.MeasuredReach;
import com.dalvero.engine.net.WorldShapeSync;
import com.dalvero.engine.seam.ClientPosition;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_3215;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_8792;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Player-list rules applied through the seam.
 *
 * <p>{@code broadcast} is repeated from each copy of the origin nearest to
 * the recipients.
 *
 * <p>Login and respawn send the world's shape to the player; view and
 * simulation distances are limited by the world's transformer.
 */
@Mixin(class_3324.class)
public class PlayerListMixin
{
    /**
     * The player list read both to find the dimension's world and to choose origin copies.
     */
    @Shadow @Final private List<class_3222> field_14351;

    @WrapMethod(method = "method_14605")
    private void toroidal$broadcastThroughSeam(@Nullable class_1657 except, double x, double y, double z, double distance, class_5321<class_1937> dimension, class_2596<?> packet, Operation<Void> original)
    {
        // Taken from the first player other than except who is in the target dimension. If there
        // is no such player, it stays null and the original broadcast runs.
        WorldFold transformer = null;
        for (class_3222 player : this.field_14351)
        {
            if (player != except && player.method_37908().method_27983() == dimension)
            {
                transformer = WorldLoopAttachments.wrappedTransformerOf(player.method_37908());
                break;
            }
        }
        if (transformer == null)
        {
            // Not a wrapped world; nothing to fold.
            original.call(except, x, y, z, distance, dimension, packet);
            return;
        }
        class_243 origin = new class_243(x, y, z);
        // This filter matches the search above, so only players who could receive the packet
        // affect which copies are used. Each arrival point becomes the origin, with Y also taken
        // from it and the original distance kept.
        for (class_243 arrival : ListenerCopies.nearestTo(transformer, this.field_14351, player -> player != except && player.method_37908().method_27983() == dimension, origin))
        {
            // The reach scope covers exactly one original call and is closed after it, even when
            // that call throws.
            try (MeasuredReach reach = MeasuredReach.measuring(distance))
            {
                original.call(except, arrival.field_1352, arrival.field_1351, arrival.field_1350, distance, dimension, packet);
            }
        }
    }

    /**
     * Runs at the end of login placement, after the unmodified code has finished with the player.
     */
    @Inject(method = "method_14570", at = @At("TAIL"))
    private void toroidal$sendBoundsOnLogin(class_2535 connection, class_3222 player, class_8792 cookie, CallbackInfo ci)
    {
        WorldShapeSync.sendAllTo(player);
    }

    /**
     * The shift places the rebase right after the respawned player's position is set. ordinal 1
     * selects the second local of the player type, the new object rather than the old one passed
     * in.
     */
    @Inject(method = "method_14556", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3222;method_5808(DDDFF)V", shift = At.Shift.AFTER))
    private void toroidal$rebaseMirrorOnRespawn(class_3222 player, boolean keepEverything, class_1297.class_5529 cause, CallbackInfoReturnable<class_3222> cir, @Local(ordinal = 1) class_3222 respawned)
    {
        ClientPosition.rebase(respawned);
    }

    @Inject(method = "method_14556", at = @At("TAIL"))
    private void toroidal$sendBoundsOnRespawn(class_3222 player, boolean keepEverything, class_1297.class_5529 cause, CallbackInfoReturnable<class_3222> cir)
    {
        // The return value is the replacement player, so the shape goes to the object that now
        // owns the connection.
        WorldShapeSync.sendTo(cir.getReturnValue());
    }

    @WrapOperation(method = "method_14608", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3215;method_14144(I)V"))
    private void toroidal$limitViewDistance(class_3215 chunkMap, int viewDistance, Operation<Void> original, @Local class_3218 world)
    {
        // Uses transformerOf, not wrappedTransformerOf, and calls limitViewDistance on its result
        // directly.
        original.call(chunkMap, WorldLoopAttachments.transformerOf(world).limitViewDistance(viewDistance));
    }

    /**
     * Captures the world local of method_38650 so the limit comes from that world's transformer.
     */
    @WrapOperation(method = "method_38650", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3215;method_38634(I)V"))
    private void toroidal$limitSimulationDistance(class_3215 chunkMap, int simulationDistance, Operation<Void> original, @Local class_3218 world)
    {
        // Same limit as the view distance.
        original.call(chunkMap, WorldLoopAttachments.transformerOf(world).limitViewDistance(simulationDistance));
    }
}
