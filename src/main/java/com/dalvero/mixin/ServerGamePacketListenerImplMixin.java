/*
 * Player moves (method_12063) and vehicle moves (method_12078) each pass X and then Z through
 * unwrapAround. The X hook stores the clamped client X in a @Share local, which the Z hook reads
 * to record the reported position in toroidal$clientPosition; a RETURN hook then folds the result
 * back into bounds. For teleports (method_14360), X and Z are wrapped at HEAD. A HEAD and a TAIL
 * injection share a flag and a chunk list, so chunks dropped before the move are resent after it.
 * Apart from seeding the mirror, each hook falls back to vanilla behaviour when
 * wrappedTransformerOf returns null.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.llamalad7.mixinextras.sugar.ref.LocalDoubleRef;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.dalvero.accessors.ChunkResender;
import com.dalvero.accessors.ClientPositionHolder;
import com.dalvero.accessors.TrackedEntityRefresher;
import com.dalvero.core.DeckTransformation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.seam.ClientPosition;
import com.dalvero.engine.seam.MirrorWriter;
import com.dalvero.engine.seam.SeamSnap;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2709;
import net.minecraft.class_2828;
import net.minecraft.class_2833;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4076;
import net.minecraft.class_8792;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps player and vehicle movement continuous across the seam.
 * <ul>
 *   <li>reported positions are unwrapped next to the server's copy, and the
 *       position the client reported is kept in the mirror;</li>
 *   <li>after a move the player or vehicle is wrapped back into bounds;</li>
 *   <li>teleports are wrapped, and the chunks whose nearest copy changes for
 *       the client are dropped before and resent after.</li>
 * </ul>
 */
@Mixin(class_3244.class)
public class ServerGamePacketListenerImplMixin implements ClientPositionHolder {
    /**
     * The class_3222 this listener serves; every hook looks up the transformer from its world
     * through method_37908.
     */
    @Shadow
    public class_3222 field_14140;

    /**
     * One mirror per listener, exposed through ClientPositionHolder. It is written by the Z hooks
     * of player and vehicle moves and read by the teleport chunk logic.
     */
    @Unique
    private final ClientPosition toroidal$clientPosition = new ClientPosition();

    @Override
    public ClientPosition toroidal$clientPosition() {
        return this.toroidal$clientPosition;
    }

    /**
     * Runs after the constructor body, in every world, whether it wraps or not.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void toroidal$seedMirror(
            MinecraftServer server, class_2535 connection, class_3222 player, class_8792 cookie, CallbackInfo ci
    ) {
        // Seed the client-position mirror from where the player starts.
        ClientPosition.rebase(player);
    }

    /**
     * The neighbour of an acknowledged block may lie past the seam; fold it
     * back into the world.
     */
    @ModifyExpressionValue(
            method = "method_12046",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_10093(Lnet/minecraft/class_2350;)Lnet/minecraft/class_2338;"
            )
    )
    private class_2338 toroidal$wrapAckedNeighbour(class_2338 neighbour) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908());
        // A world that does not wrap returns the neighbour unchanged.
        return transformer == null ? neighbour : transformer.fold(neighbour);
    }

    /**
     * Ordinal 0 is the first double argument, x; the Z hook below uses ordinal 2, so y at ordinal
     * 1 is never wrapped.
     */
    @ModifyVariable(
            method = "method_14360(DDDFFLjava/util/Set;)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0
    )
    private double toroidal$wrapTeleportX(double x) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908());
        if (transformer == null) {
            return x;
        }
        // Only the horizontal axes are wrapped, each through its own blockDomain.
        return transformer.blockDomain(class_2350.class_2351.field_11048).wrap(x);
    }

    @ModifyVariable(
            method = "method_14360(DDDFFLjava/util/Set;)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 2
    )
    private double toroidal$wrapTeleportZ(double z) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908());
        if (transformer == null) {
            return z;
        }
        return transformer.blockDomain(class_2350.class_2351.field_11051).wrap(z);
    }

    @Inject(
            method = "method_14360(DDDFFLjava/util/Set;)V",
            at = @At("HEAD")
    )
    private void toroidal$dropChunksBeforeTeleport(
            double x,
            double y,
            double z,
            float yRot,
            float xRot,
            Set<class_2709> relatives,
            CallbackInfo ci,
            @Share("resendWholeView") LocalBooleanRef resendWholeView,
            @Share("flippedChunks") LocalRef<List<class_1923>> flippedChunks
    ) {
        // A null resender means the world does not wrap. The TAIL hook returns early on the same
        // check, so the shared refs are never read in that case.
        ChunkResender resender = this.toroidal$chunkResender();
        if (resender == null) {
            return;
        }

        ClientPosition mirror = ClientPosition.of(this.field_14140);
        if (!mirror.describes(this.field_14140.method_37908().method_27983())) {
            // The mirror describes another dimension, so the client's view
            // cannot be related to this one: drop the whole view now and
            // resend it after the move.
            resendWholeView.set(true);
            // The whole view is dropped now, and the shared flag tells the TAIL hook to resend it
            // all rather than a list.
            resender.toroidal$dropTrackedChunks(this.field_14140);
            return;
        }

        List<class_1923> flipped = this.toroidal$flippedChunks(x, z, mirror);
        // The list is stored even when empty, so the TAIL hook can tell this path from the
        // whole-view one.
        flippedChunks.set(flipped);
        if (!flipped.isEmpty()) {
            resender.toroidal$dropChunks(this.field_14140, flipped);
        }
    }

    @Inject(method = "method_14360(DDDFFLjava/util/Set;)V", at = @At("TAIL"))
    private void toroidal$resendChunksAfterTeleport(
            double x,
            double y,
            double z,
            float yRot,
            float xRot,
            Set<class_2709> relatives,
            CallbackInfo ci,
            @Share("resendWholeView") LocalBooleanRef resendWholeView,
            @Share("flippedChunks") LocalRef<List<class_1923>> flippedChunks
    ) {
        ChunkResender resender = this.toroidal$chunkResender();
        if (resender == null) {
            return;
        }

        // The flag stays false unless HEAD found the mirror in another dimension.
        if (resendWholeView.get()) {
            resender.toroidal$resendTrackedChunks(this.field_14140);
        } else {
            List<class_1923> flipped = flippedChunks.get();
            // The list is null only if HEAD took the whole-view branch or never ran past its
            // resender check.
            if (flipped != null && !flipped.isEmpty()) {
                resender.toroidal$resendChunks(this.field_14140, flipped);
            }
        }

        // Tracked entities may now be shown on a different copy; send them again.
        this.toroidal$refreshTrackedEntities();
    }

    @Unique
    private void toroidal$refreshTrackedEntities() {
        TrackedEntityRefresher refresher = (TrackedEntityRefresher) this.field_14140.method_51469().method_14178().field_17254;
        refresher.toroidal$refreshTrackedEntities(this.field_14140);
    }

    @Unique
    private List<class_1923> toroidal$flippedChunks(double destinationX, double destinationZ, ClientPosition mirror) {
        // This uses transformerOf rather than wrappedTransformerOf; the only caller runs after
        // toroidal$chunkResender has confirmed that the world wraps.
        WorldFold transformer = WorldLoopAttachments.transformerOf(this.field_14140.method_37908());

        // Both anchors are taken in the client's frame, from the mirror.
        class_243 clientDestination = mirror.destinationOf(
                transformer, new class_243(destinationX, 0.0, destinationZ), Set.of()
        );
        class_1923 fromAnchor = mirror.chunk();
        class_1923 toAnchor = new class_1923(
                class_4076.method_42615(clientDestination.field_1352),
                class_4076.method_42615(clientDestination.field_1350)
        );

        List<class_1923> flipped = new ArrayList<>();
        // Every chunk in the player's current view is checked; each view position is folded to its
        // physical chunk before the two nearest-copy lookups.
        this.field_14140.method_52372().method_52363(viewPos -> {
            class_1923 physical = transformer.fold(viewPos);
            // A chunk flips when the copy nearest to the client differs
            // between the old and the new position.
            if (!transformer.nearestCopy(fromAnchor, physical).equals(transformer.nearestCopy(toAnchor, physical))) {
                // The unfolded view position is recorded, because that is the coordinate the
                // client holds and the one passed to dropChunks and resendChunks.
                flipped.add(viewPos);
            }
        });
        return flipped;
    }

    @Unique
    private @Nullable ChunkResender toroidal$chunkResender() {
        if (WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908()) == null) {
            // A world that does not wrap needs no chunk resending.
            return null;
        }
        // The same field_17254 object serves as ChunkResender here and as TrackedEntityRefresher
        // for the entity refresh.
        return (ChunkResender) this.field_14140.method_51469().method_14178().field_17254;
    }

    @WrapOperation(
            method = "method_12063",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3244;method_34882(D)D",
                    ordinal = 0
            )
    )
    private double toroidal$continuousX(double clientX, Operation<Double> original, @Local(argsOnly = true) class_2828 packet, @Share("reportedX") LocalDoubleRef reportedX) {
        // Vanilla clamping runs first, so the mirror and the unwrap both work on the clamped
        // value.
        double clamped = original.call(clientX);
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908());
        // When method_36171 is false, reportedX is left unset; the Z hook makes the same check and
        // then skips the mirror write.
        if (transformer == null || !packet.method_36171()) {
            return clamped;
        }

        reportedX.set(clamped);
        double unwrapped = transformer.blockDomain(class_2350.class_2351.field_11048).unwrapAround(this.field_14140.method_23317(), clamped);
        // field_14130 and field_14145 are moved onto the copy of the new X, so later arithmetic
        // between them and it does not span a whole lap.
        this.field_14130 = transformer.blockDomain(class_2350.class_2351.field_11048).unwrapAround(unwrapped, this.field_14130);
        this.field_14145 = transformer.blockDomain(class_2350.class_2351.field_11048).unwrapAround(unwrapped, this.field_14145);
        return unwrapped;
    }

    /**
     * The move hooks treat field_14130 and field_14145 as X values and field_14128 and field_14144
     * as Z values; for vehicle moves, field_14143 and field_14122 are X and field_14142 and
     * field_14120 are Z.
     */
    @Shadow
    private double field_14130;

    @Shadow
    private double field_14128;

    @Shadow
    private double field_14145;

    @Shadow
    private double field_14144;

    @Shadow
    private double field_14143;

    @Shadow
    private double field_14142;

    @Shadow
    private double field_14122;

    @Shadow
    private double field_14120;

    @WrapOperation(
            method = "method_12063",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3244;method_34882(D)D",
                    ordinal = 1
            )
    )
    private double toroidal$continuousZ(double clientZ, Operation<Double> original, @Local(argsOnly = true) class_2828 packet, @Share("reportedX") LocalDoubleRef reportedX) {
        double clamped = original.call(clientZ);
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908());
        // This is the same check as the X hook, so the mirror is written only when reportedX holds
        // this packet's X.
        if (transformer == null || !packet.method_36171()) {
            return clamped;
        }

        // Record the position as the client reported it, before unwrapping.
        this.toroidal$clientPosition.set(
                new class_243(reportedX.get(), packet.method_12268(this.field_14140.method_23318()), clamped),
                MirrorWriter.PLAYER_MOVE
        );

        // The Z counterpart of the X unwrap, including the shift of its two Z fields onto the new
        // copy.
        double unwrapped = transformer.blockDomain(class_2350.class_2351.field_11051).unwrapAround(this.field_14140.method_23321(), clamped);
        this.field_14128 = transformer.blockDomain(class_2350.class_2351.field_11051).unwrapAround(unwrapped, this.field_14128);
        this.field_14144 = transformer.blockDomain(class_2350.class_2351.field_11051).unwrapAround(unwrapped, this.field_14144);
        return unwrapped;
    }

    @Inject(method = "method_12063", at = @At("RETURN"))
    private void toroidal$wrapIntoBounds(class_2828 packet, CallbackInfo ci) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908());
        if (transformer == null) {
            return;
        }

        // This runs after vanilla has applied the move, so it folds the position the player
        // actually ended up at.
        DeckTransformation lap = transformer.foldTransformation(this.field_14140.method_19538());
        if (lap.isIdentity()) {
            return;
        }

        // The wrapped position is computed before SeamSnap moves the player, from the same
        // position the lap was derived from.
        class_243 wrapped = lap.apply(this.field_14140.method_19538());
        SeamSnap.withPassengers(this.field_14140, lap);
        // All four X and Z fields are set to the wrapped position, so the next packet is compared
        // against the in-bounds copy.
        this.field_14130 = wrapped.field_1352;
        this.field_14128 = wrapped.field_1350;
        this.field_14145 = wrapped.field_1352;
        this.field_14144 = wrapped.field_1350;
        // The chunk tracker still holds the position from before the wrap;
        // tell it the player moved.
        this.field_14140.method_51469().method_14178().method_14096(this.field_14140);
    }

    @WrapOperation(
            method = "method_12078",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3244;method_34882(D)D",
                    ordinal = 0
            )
    )
    private double toroidal$vehicleContinuousX(double clientX, Operation<Double> original, @Share("reportedVehicleX") LocalDoubleRef reportedX) {
        double clamped = original.call(clientX);
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908());
        if (transformer == null) {
            return clamped;
        }

        // This uses a separate @Share name from the player hooks, so the two move handlers never
        // read each other's X.
        reportedX.set(clamped);
        return transformer.blockDomain(class_2350.class_2351.field_11048).unwrapAround(this.field_14140.method_5668().method_23317(), clamped);
    }

    @WrapOperation(
            method = "method_12078",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_3244;method_34882(D)D",
                    ordinal = 1
            )
    )
    private double toroidal$vehicleContinuousZ(double clientZ, Operation<Double> original, @Local(argsOnly = true) class_2833 packet, @Share("reportedVehicleX") LocalDoubleRef reportedX) {
        double clamped = original.call(clientZ);
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908());
        if (transformer == null) {
            return clamped;
        }

        // The Y comes straight from the packet's method_12280, while X and Z are the clamped
        // values from before unwrapping.
        this.toroidal$clientPosition.set(
                new class_243(reportedX.get(), packet.method_12280(), clamped),
                MirrorWriter.VEHICLE_MOVE
        );

        return transformer.blockDomain(class_2350.class_2351.field_11051).unwrapAround(this.field_14140.method_5668().method_23321(), clamped);
    }

    @Inject(method = "method_12078", at = @At("RETURN"))
    private void toroidal$wrapVehicleIntoBounds(class_2833 packet, CallbackInfo ci) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_14140.method_37908());
        if (transformer == null) {
            return;
        }

        class_1297 vehicle = this.field_14140.method_5668();
        // If method_5668 returns the player itself, there is no vehicle to fold.
        if (vehicle == this.field_14140) {
            return;
        }

        DeckTransformation lap = transformer.foldTransformation(vehicle.method_19538());
        if (lap.isIdentity()) {
            return;
        }

        // Unlike the player hook, this reads the vehicle's coordinates back after SeamSnap has
        // moved it, instead of applying the lap separately.
        SeamSnap.withPassengers(vehicle, lap);
        // Both vehicle X fields and both vehicle Z fields are set to the folded position.
        this.field_14143 = vehicle.method_23317();
        this.field_14142 = vehicle.method_23321();
        this.field_14122 = vehicle.method_23317();
        this.field_14120 = vehicle.method_23321();
    }

}
