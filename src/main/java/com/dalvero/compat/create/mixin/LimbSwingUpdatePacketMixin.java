package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.contraptions.sync.LimbSwingUpdatePacket;
import com.dalvero.compat.create.CreateContraptionFold;

import net.minecraft.class_1297;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * {@link LimbSwingUpdatePacket}'s handler feeds a position straight into the rider's
 * {@code method_5759} interpolation target. That position may sit on the other side of the seam,
 * so it is re-expressed in the rider's frame first; where no seam lies between them this is the
 * identity.
 */
@Mixin(value = LimbSwingUpdatePacket.class, remap = false)
public abstract class LimbSwingUpdatePacketMixin {

    /**
     * Only the position of the method_5759 call is rewritten. Yaw, pitch and the step count reach
     * the rider unchanged.
     */
    @WrapOperation(
        method = "handle",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5759(DDDFFI)V"))
    private void toroidal$lerpInTheRiderFrame(class_1297 rider, double x, double y, double z,
                                              float yRot, float xRot, int steps,
                                              Operation<Void> original) {
        // The packet's x, y and z are boxed only so they can be folded against the rider. They are
        // unpacked again in the same order.
        class_243 folded = CreateContraptionFold.inFrameOf(rider, new class_243(x, y, z));
        original.call(rider, folded.field_1352, folded.field_1351, folded.field_1350, yRot, xRot, steps);
    }
}
