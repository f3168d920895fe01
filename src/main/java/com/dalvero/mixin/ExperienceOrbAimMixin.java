package com.dalvero.mixin;

import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1303;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * The XP orb steers by a delta towards its target; that delta is folded through the seam so the
 * orb heads for the nearest copy.
 */
@Mixin(class_1303.class)
public class ExperienceOrbAimMixin {

    /**
     * No ordinal or name is given, so the local is chosen by its type alone. Every store to it is
     * folded.
     */
    @ModifyVariable(method = "method_5773", at = @At("STORE"))
    private class_243 toroidal$followDeltaThroughSeam(class_243 delta) {
        return SeamAim.foldDelta((class_1303) (Object) this, delta);
    }
}
