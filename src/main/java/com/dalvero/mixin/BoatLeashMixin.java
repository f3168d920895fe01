package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1690;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

// A leashed boat is pulled toward the copy of its holder's position nearest to the boat
@Mixin(class_1690.class)
public class BoatLeashMixin {

    @ModifyExpressionValue(method = "method_61162",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_19538()Lnet/minecraft/class_243;"))
    private class_243 toroidal$holderPositionThroughSeam(class_243 holderPosition) {
        // Cast through Object since the mixin class is not a boat at compile time.
        class_1690 boat = (class_1690) (Object) this;
        // The holder's real position is swapped for the copy nearest the boat before the pull is
        // computed.
        return SeamSteering.nearestCopy(boat, holderPosition);
    }
}
