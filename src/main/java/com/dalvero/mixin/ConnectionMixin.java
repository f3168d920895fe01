/*
 * Hooks both directions of a connection. The whole send method is wrapped, so an outgoing packet
 * can be replaced or dropped. The receive method's packet argument is swapped at its head, before
 * dispatch. Each call looks up the player through the connection's current listener.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.engine.net.PacketTranslator;

import net.minecraft.class_2535;
import net.minecraft.class_2547;
import net.minecraft.class_2596;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7648;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Packet translation on a player's connection: outgoing packets are translated at the send
 * site, incoming ones before dispatch. Connections without a server-side player pass through.
 */
@Mixin(class_2535.class)
public class ConnectionMixin {

    /**
     * The shadow is bound to the connection's listener getter; the body below is never reached
     * once the mixin is applied.
     */
    @Shadow
    public @Nullable class_2547 method_10744() {
        throw new AssertionError();
    }

    @WrapMethod(method = "method_52906(Lnet/minecraft/class_2596;Lnet/minecraft/class_7648;Z)V")
    private void toroidal$translateOutgoing(class_2596<?> packet, @Nullable class_7648 listener, boolean flush, Operation<Void> original) {
        // With no server player, the packet, listener and flush flag go to vanilla exactly as
        // given.
        class_3222 player = toroidal$playerOf(this.method_10744());
        if (player == null) {
            original.call(packet, listener, flush);
            return;
        }

        // When translation returns null, the original send is skipped, so the send listener is
        // never handed on either.
        class_2596<?> translated = PacketTranslator.toClient(packet, player);
        if (translated == null) return; // dropped: not sent at all

        original.call(translated, listener, flush);
    }

    /**
     * Replacing the argument at the head means everything after this point in the receive method
     * sees the translated packet.
     */
    @ModifyVariable(method = "method_10770", at = @At("HEAD"), argsOnly = true)
    private class_2596<?> toroidal$translateIncoming(class_2596<?> packet) {
        class_3222 player = toroidal$playerOf(this.method_10744());
        return player == null ? packet : PacketTranslator.toServer(packet, player);
    }

    /** Only server-side game connections have a player. */
    @Unique
    private static @Nullable class_3222 toroidal$playerOf(@Nullable class_2547 listener) {
        // A null listener fails the instanceof test, so it yields null just like any listener that
        // is not a server game listener.
        return listener instanceof class_3244 gameListener ? gameListener.field_14140 : null;
    }
}
