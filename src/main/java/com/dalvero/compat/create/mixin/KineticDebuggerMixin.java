package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.content.kinetics.KineticDebugger;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.dalvero.compat.create.client.CreateClientFrame;

import net.minecraft.class_2338;

import org.jspecify.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The client-side kinetic debugger draws a line between the debugged block and its {@code source}.
 * The stored source is a canonical position, so a source across the seam would be drawn far away;
 * snapping it to the copy nearest the block entity keeps both ends on the same side of the seam.
 */
@Mixin(value = KineticDebugger.class, remap = false)
public abstract class KineticDebuggerMixin {

    /**
     * Only the value read from the source field inside tick is replaced. The field itself keeps
     * its canonical position for every other reader.
     */
    @ModifyExpressionValue(
        method = "tick",
        at = @At(value = "FIELD", opcode = Opcodes.GETFIELD,
            target = "Lcom/simibubi/create/content/kinetics/base/KineticBlockEntity;source:Lnet/minecraft/class_2338;"))
    private static @Nullable class_2338 toroidal$sourceInTheBlockEntityFrame(@Nullable class_2338 source,
                                                                             @Local KineticBlockEntity be) {
        // A block entity with no source has nothing to draw, so null passes through without
        // reaching nearestCopy.
        if (source == null) return null;
        // Only the block entity's level is handed to nearestCopy, not its position.
        return CreateClientFrame.nearestCopy(be.method_10997(), source);
    }
}
