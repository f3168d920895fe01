/*
 * Only in worlds with a wrapped transformer, this changes the packets passed to the class_8042
 * bundle built in method_18760. If field_14049 rides a vehicle that the player does not track,
 * class_2752 packets for any entity id other than field_14049's own are dropped, and all other
 * packets are kept in order. Tracking is read from the field_18242 map of field_18258, keyed by
 * the vehicle's method_5628 id.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2752;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3898;
import net.minecraft.class_5629;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_3231.class)
public class ServerEntityMixin {
    @Shadow
    @Final
    private class_1297 field_14049;

    @Shadow
    @Final
    private class_3218 field_18258;

    @ModifyArg(
            method = "method_18760",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_8042;<init>(Ljava/lang/Iterable;)V"
            )
    )
    private Iterable<class_2596<? super class_2602>> toroidal$dropPrematureVehiclePassengers(
            Iterable<class_2596<? super class_2602>> pairing, @Local(argsOnly = true) class_3222 player
    ) {
        // A world that does not wrap gets the bundle unchanged.
        if (WorldLoopAttachments.wrappedTransformerOf(this.field_18258) == null) {
            return pairing;
        }
        class_1297 vehicle = this.field_14049.method_5854();
        // With no vehicle, or a vehicle the player already tracks, nothing is filtered.
        if (vehicle == null || this.toroidal$isWatching(player, vehicle)) {
            return pairing;
        }
        List<class_2596<? super class_2602>> announced = new ArrayList<>();
        for (class_2596<? super class_2602> packet : pairing) {
            // Example: if field_14049 has id 7, a class_2752 whose method_11841 is 7 is kept, one
            // with 12 is dropped, and every other packet type passes through.
            if (!(packet instanceof class_2752 passengers) || passengers.method_11841() == this.field_14049.method_5628()) {
                announced.add(packet);
            }
        }
        return announced;
    }

    @Unique
    private boolean toroidal$isWatching(class_3222 player, class_1297 watched) {
        class_3898.class_3208 tracked = this.field_18258.method_14178().field_17254.field_18242.get(watched.method_5628());
        // No tracker entry for the watched id counts as not watching.
        if (tracked == null) {
            return false;
        }

        for (class_5629 connection : tracked.field_18250) {
            // Matches by identity against the player in each connection of the entry's field_18250
            // set.
            if (connection.method_32311() == player) {
                return true;
            }
        }

        return false;
    }
}
