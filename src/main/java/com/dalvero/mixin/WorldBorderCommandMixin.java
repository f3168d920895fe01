/*
 * Before the world border command stores a centre, the given centre is folded by the level's fold.
 * Without a fold, the centre is left as given.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2168;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_3158;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** The world border centre given to the command is folded into the fundamental copy before it is stored. */
@Mixin(class_3158.class)
public class WorldBorderCommandMixin {
    /**
     * This runs at HEAD and replaces the centre argument, so all of method_13869 after it sees the
     * folded value.
     */
    @ModifyVariable(method = "method_13869", at = @At("HEAD"), argsOnly = true)
    private static class_241 toroidal$storeCentreInsideBounds(class_241 center, @Local(argsOnly = true) class_2168 source) {
        // The fold comes from the level returned by source.method_9225.
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(source.method_9225());
        // A level with no fold keeps the command's centre unchanged.
        if (transformer == null) return center;
        // fold takes a 3D vector, so the 2D centre is lifted with field_1343 as X, 0 as Y and
        // field_1342 as Z.
        class_243 folded = transformer.fold(new class_243(center.field_1343, 0.0, center.field_1342));
        // Only the folded X and Z are kept, narrowed from double back to float for the 2D centre.
        return new class_241((float) folded.field_1352, (float) folded.field_1350);
    }
}
