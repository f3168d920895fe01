package com.dalvero.mixin;

import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1477;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** The squid's flee goal measures its flee direction through the seam. */
@Mixin(targets = "net/minecraft/class_1477$class_1478")
public class SquidFleeAimMixin
{
    /**
     * Both names are listed so the shadow binds to the enclosing squid whichever name that field
     * carries.
     */
    @Shadow(aliases = {"this$0", "field_6914"}) //The inner goal's enclosing squid.
    @Final
    private class_1477 squid; //The fleeing squid.

    /**
     * Only the first stored class_243 local in method_6268 is rewritten; any later store keeps its
     * raw value.
     */
    @ModifyVariable(method = "method_6268", at = @At(value = "STORE", ordinal = 0))
    private class_243 toroidal$fleeDeltaThroughSeam (final class_243 delta) //Carries the flee step's live delta.
    {
        // The delta is folded from the squid's own position, so it measures the flee direction
        // through the seam.
        return SeamAim.foldDelta(squid, delta);
    }
}
