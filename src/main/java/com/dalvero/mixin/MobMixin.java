package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.fold.FoldedBoxQuery;
import com.dalvero.engine.fold.NearestCopy;
import com.dalvero.engine.seam.SeamAim;

import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_2338;
import net.minecraft.class_238;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Seam correctness for mob internals: looking, melee reach and home range measured
 * across the wrap seam.
 */
@Mixin(class_1308.class)
public class MobMixin {
    /**
     * Set the look delta toward the target through the seam when that is the shorter way.
     */
    @ModifyVariable(method = "method_5951(Lnet/minecraft/class_1297;FF)V", at = @At("STORE"), ordinal = 0)
    private double toroidal$lookDeltaX(double deltaX, @Local(argsOnly = true) class_1297 target) {
        // Ordinal 0 and 1 bind to the first and second double stored in method_5951. Another
        // double local stored earlier there would shift which value each hook replaces.
        return SeamAim.deltaTo((class_1308) (Object) this, target.method_19538()).field_1352;
    }

    /**
     * SeamAim.deltaTo is computed again here for the Z component. The vertical delta keeps its
     * vanilla value.
     */
    @ModifyVariable(method = "method_5951(Lnet/minecraft/class_1297;FF)V", at = @At("STORE"), ordinal = 1)
    private double toroidal$lookDeltaZ(double deltaZ, @Local(argsOnly = true) class_1297 target) {
        return SeamAim.deltaTo((class_1308) (Object) this, target.method_19538()).field_1350;
    }

    /**
     * Melee reach tests the target's hitbox; move that box to the copy nearest this mob so a
     * target just across the seam can be hit.
     */
    @ModifyExpressionValue(method = "method_42150", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/class_1309;method_53510()Lnet/minecraft/class_238;"))
    private class_238 toroidal$meleeHitboxThroughSeam(class_238 hitbox) {
        // The hitbox is moved toward this mob's position, not toward its own box. The target's
        // actual box is left unchanged.
        WorldFold transformer = ((TransformerSource) this).toroidal$wrappedTransformer();
        return FoldedBoxQuery.toward(transformer, ((class_1308) (Object) this).method_19538(), hitbox);
    }

    /**
     * The home range check reads the home position; use the copy nearest the tested position.
     */
    @ModifyExpressionValue(method = "method_18407(Lnet/minecraft/class_2338;)Z",
            at = @At(value = "FIELD",
                    target = "Lnet/minecraft/class_1308;field_18074:Lnet/minecraft/class_2338;",
                    opcode = Opcodes.GETFIELD))
    private class_2338 toroidal$homeThroughSeam(class_2338 home, @Local(argsOnly = true) class_2338 pos) {
        // pos is the position passed to method_18407, so the home copy is chosen per tested
        // position.
        return toroidal$nearestHome(home, pos);
    }

    /**
     * Only the value read for this check changes; the stored home field keeps its raw position.
     */
    @Unique
    private class_2338 toroidal$nearestHome(class_2338 home, class_2338 anchor) {
        WorldFold transformer = ((TransformerSource) this).toroidal$wrappedTransformer();
        return NearestCopy.toward(transformer, anchor, home);
    }
}
