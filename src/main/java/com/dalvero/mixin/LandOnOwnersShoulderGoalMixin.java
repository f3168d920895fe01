package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.TransformerSource;
import com.dalvero.engine.fold.FoldedBoxQuery;

import net.minecraft.class_1360;
import net.minecraft.class_1471;
import net.minecraft.class_238;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * The owner's box is folded toward the shoulder rider before the touch test, since the
 * owner may be on the opposite side of the seam.
 */
@Mixin(class_1360.class)
public class LandOnOwnersShoulderGoalMixin {

    /**
     * The shoulder rider. Its transformer and position decide which copy of the owner's box is
     * tested.
     */
    @Shadow @Final private class_1471 field_6478;

    @WrapOperation(method = "method_6268",
                   at = @At(value = "INVOKE", target = "Lnet/minecraft/class_238;method_994(Lnet/minecraft/class_238;)Z"))
    private boolean toroidal$touchOwnerThroughSeam(class_238 ownBox, class_238 ownerBox,
                                                   Operation<Boolean> original) {
        // Only the owner's box is moved toward this mob, and the mob's own box is passed through
        // unchanged. Without this fold, an owner across the seam would never touch.
        ownerBox = FoldedBoxQuery.toward(((TransformerSource) field_6478).toroidal$wrappedTransformer(),
                field_6478.method_19538(), ownerBox);
        return original.call(ownBox, ownerBox);
    }
}
