package com.dalvero.compat.create.mixin;

import com.simibubi.create.content.equipment.zapper.ShootGadgetPacket;
import com.dalvero.client.engine.ClientFrame;

import net.minecraft.class_243;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The shoot-gadget packet carries the shot's {@code location} as a raw position. Before the client
 * handles it, the location is moved to its copy nearest the camera.
 */
@Mixin(value = ShootGadgetPacket.class, remap = false)
public abstract class ShootGadgetPacketMixin {

    @Mutable
    @Shadow protected class_243 location;

    /**
     * Running at the head means the whole handler sees the moved location. The field is
     * overwritten, so the raw value is gone afterwards.
     */
    @Inject(method = "handle", at = @At("HEAD"))
    private void toroidal$muzzleInTheViewerFrame(class_746 player, CallbackInfo ci) {
        // The copy is chosen relative to the camera, not the player argument.
        location = ClientFrame.nearestToCamera(location);
    }
}
