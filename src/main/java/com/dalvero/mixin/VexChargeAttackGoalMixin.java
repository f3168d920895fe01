/*
 * The vex's charge attack decides on contact by intersecting its own box with the target's box.
 * Before that intersection, the target's box is swapped for a copy from FoldedBoxQuery.toward,
 * built from the vex's fold and the vex's current position. The intersection test itself is
 * unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.fold.FoldedBoxQuery;

import net.minecraft.class_1634;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The vex's charge attack contact test. The target's box is folded toward the vex's current position before the
 * intersection check.
 */
@Mixin(targets = "net/minecraft/class_1634$class_1635")
public class VexChargeAttackGoalMixin {
    /**
     * The aliases let this shadow bind to the outer vex field under either the synthetic javac
     * name or the mapped name.
     */
    @Shadow(aliases = {"this$0", "field_7412"})
    @Final
    private class_1634 vex;

    @WrapOperation(method = "method_6268", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_238;method_994(Lnet/minecraft/class_238;)Z"))
    private boolean toroidal$touchThroughSeam(class_238 vexBox, class_238 targetBox, Operation<Boolean> original) {
        // The fold is taken from the vex, not from the target.
        WorldFold transformer = ((TransformerSource) this.vex).toroidal$wrappedTransformer();
        // Only the target box is replaced; the vex box passes through as it is. Contact therefore
        // counts when the vex touches the copy chosen toward its own position.
        return original.call(vexBox, FoldedBoxQuery.toward(transformer, this.vex.method_19538(), targetBox));
    }
}
