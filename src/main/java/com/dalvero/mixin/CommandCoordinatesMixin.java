/*
 * Runs at the start of coordinate resolution and throws a command syntax error before any position
 * is built when the x or z argument falls outside a wrapped world; unwrapped levels resolve as
 * vanilla does.
 */
package com.dalvero.mixin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.seam.SeamCommandErrors;

import net.minecraft.class_2168;
import net.minecraft.class_2278;
import net.minecraft.class_2280;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reject command coordinates whose x or z component lies outside a wrapped world.
 */
@Mixin(class_2280.class)
public class CommandCoordinatesMixin {

    /**
     * The two shadowed coordinate arguments, read as they stand and passed to the seam check with
     * the axis they belong to.
     */
    @Shadow @Final private class_2278 field_10765;
    @Shadow @Final private class_2278 field_10766;

    @Inject(method = "method_9708", at = @At("HEAD"))
    private void toroidal$refuseCoordinateOutsideWorld(class_2168 source,
            CallbackInfoReturnable<class_243> cir) throws CommandSyntaxException {
        // The transformer comes from the source's own level, so the same coordinates can be
        // accepted in one dimension and refused in another.
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(source.method_9225());
        if (transformer == null) return;
        // x is checked before z, so when both lie outside the world the error reports x.
        SeamCommandErrors.requireInsideWorld(transformer, class_2350.class_2351.field_11048, this.field_10765);
        SeamCommandErrors.requireInsideWorld(transformer, class_2350.class_2351.field_11051, this.field_10766);
    }
}
