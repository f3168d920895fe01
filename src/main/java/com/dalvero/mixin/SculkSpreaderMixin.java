/*
 * Wraps the per-cursor update call inside the sculk spreader's method_41479 so that, once the
 * vanilla update has moved a charge cursor, its position is replaced by the copy nearest the pos
 * argument of that call. The transformer comes from the level accessor, and the new position is
 * written through ChargeCursorAccessor.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_5819;
import net.minecraft.class_7128;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Reseat each advancing charge cursor at its copy nearest the spreader's origin.
 */
@Mixin(class_7128.class)
public class SculkSpreaderMixin {

    @WrapOperation(
            method = "method_41479",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_7128$class_7129;"
                            + "method_41499(Lnet/minecraft/class_1936;"
                            + "Lnet/minecraft/class_2338;Lnet/minecraft/class_5819;"
                            + "Lnet/minecraft/class_7128;Z)V"))
    private void toroidal$seatAfterUpdate(class_7128.class_7129 cursor, class_1936 levelAccessor, class_2338 pos,
                                           class_5819 random, class_7128 spreader, boolean spreadVeins,
                                           Operation<Void> original) {
        // The original update must run first because it is what advances the cursor; reseating
        // before it would act on the old position.
        original.call(cursor, levelAccessor, pos, random, spreader, spreadVeins);
        toroidal$seat(levelAccessor, cursor, pos);
    }

    @Unique
    private static void toroidal$seat(class_1936 level, class_7128.class_7129 cursor, class_2338 pos) {
        // This reads the cursor's position after the update.
        class_2338 raw = cursor.method_41495();
        class_2338 seated = WorldLoopAttachments.transformerOfReader(level)
                .nearestCopy(pos, raw);
        // Identity comparison: the setter is skipped only when nearestCopy returns the very same
        // instance; an equal but distinct position is still written.
        if (seated == raw) return;
        ((ChargeCursorAccessor) cursor).toroidal$setPos(seated);
    }
}
