package com.dalvero.mixin;

import com.dalvero.engine.seam.SeamSteering;

import net.minecraft.class_1671;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * The rocket's sighted target position is replaced by its copy nearest the rocket.
 */
@Mixin(class_1671.class)
public class FireworkRocketEntityMixin {

    /**
     * With ordinal 1, this is the second class_243 local in method_7475. Every store to it is
     * replaced with the copy nearest the rocket.
     */
    @ModifyVariable(method = "method_7475", at = @At("STORE"), ordinal = 1)
    private class_243 toroidal$sightTargetThroughSeam(class_243 to) {
        return SeamSteering.nearestCopy((class_1671) (Object) this, to);
    }
}
