package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldLoopAttachments;

import java.util.BitSet;
import java.util.List;

import net.minecraft.class_2596;
import net.minecraft.class_2676;
import net.minecraft.class_2818;
import net.minecraft.class_3193;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Light updates on wrapped worlds. When a chunk's light update goes to more
 * than one player, the first player gets the original packet and every other
 * player a separately built one.
 */
@Mixin(net.minecraft.class_3193.class)
public class ChunkHolderMixin {

    @Shadow
    @Final
    private net.minecraft.class_3568 field_13863;

    @Shadow
    @Final
    private BitSet field_13870;

    @Shadow
    @Final
    private BitSet field_13871;

    /** Sends the light packet to each player on its own. */
    @WrapOperation(method = "method_14006",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_3193;method_13992(Ljava/util/List;Lnet/minecraft/class_2596;)V",
                    ordinal = 0))
    private void toroidal$perPlayerLightPacket(
            class_3193 instance, List<net.minecraft.class_3222> players,
            class_2596<?> lightPacket, Operation<Void> original,
            @Local(argsOnly = true) class_2818 chunk) {
        // Only the first method_13992 call in method_14006 is wrapped (ordinal 0). With one
        // player, or on an unwrapped world, the original runs once with the full list.
        if (players.size() > 1
                && WorldLoopAttachments.transformerOf(chunk.method_12200()).isWrapped()) {
            // The first player receives the packet vanilla already built.
            original.call(instance, List.of(players.getFirst()), lightPacket);
            for (var player : players.subList(1, players.size())) {
                // Every other player gets a fresh packet built from the same light engine and the
                // two shadowed BitSets. No two players share a packet instance.
                original.call(instance, List.of(player),
                        new class_2676(chunk.method_12004(),
                                this.field_13863, this.field_13870, this.field_13871));
            }
            return;
        }
        original.call(instance, players, lightPacket);
    }
}
