/*
 * Intercepts the client's call that loads a synced tag into a block entity, and passes
 * SyncedTagFold's version of the tag in its place. The block entity and the registry access reach
 * the original call unchanged, so only the tag's contents can differ from what the packet carried.
 */
package com.dalvero.platform.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.client.engine.SyncedTagFold;

import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_634;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Folds the positions in a synced block-entity tag into the client's frame
 * before the block entity loads it.
 */
@Mixin(class_634.class)
public class ClientPacketListenerSyncedTagMixin {

    @WrapOperation(method = "method_38542",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2586;method_58690(Lnet/minecraft/class_2487;Lnet/minecraft/class_7225$class_7874;)V"))
    private void toroidal$seatSyncedPositions(
            class_2586 blockEntity,
            class_2487 tag,
            class_7225.class_7874 registryAccess,
            Operation<Void> original
    ) {
        // The tag passed on is whatever SyncedTagFold.inFrameOf returns for this block entity and
        // tag.
        original.call(blockEntity,
                SyncedTagFold.inFrameOf(blockEntity, tag), registryAccess);
    }
}
