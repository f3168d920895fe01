/*
 * Gates the step a chunk holder would take on whether the generation cache covers the holder's own
 * position. When it is covered, the original status call runs unchanged. When it is not, the step
 * is queued with the chunk map through SeamDriveScheduler and the wrapper returns false to
 * method_60461, so the caller sees the step as not taken. The cache and holder getter are captured
 * from method_60461's own arguments.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.SeamDriveScheduler;

import net.minecraft.class_1923;
import net.minecraft.class_2806;
import net.minecraft.class_3898;
import net.minecraft.class_9760;
import net.minecraft.class_9761;
import net.minecraft.class_9762;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * A generation step is only taken when the cache covers this holder's position;
 * otherwise the step is handed to the chunk map's seam drive and reported as not taken.
 */
@Mixin(class_9761.class)
public abstract class GenerationChunkHolderMixin {

    @Shadow
    public abstract class_1923 method_60473();

    @WrapOperation(method = "method_60461",
                   at = @At(value = "INVOKE",
                            target = "Lnet/minecraft/class_9761;method_60466(Lnet/minecraft/class_2806;)Z"))
    private boolean toroidal$neverStepAcrossFrames(class_9761 holder, class_2806 status,
                                                   Operation<Boolean> original,
                                                   @Local(argsOnly = true) class_9762<class_9761> cache,
                                                   @Local(argsOnly = true) class_9760 holderGetter) {
        class_1923 pos = method_60473();
        // Tests the holder's two position coordinates against the cache that was passed to
        // method_60461.
        if (cache.method_60485(pos.field_9181, pos.field_9180)) {
            return original.call(holder, status);
        }
        // A request is queued only when the holder getter is a class_3898. Any other getter still
        // gets false but has nothing queued, so the step is neither taken nor deferred.
        if (holderGetter instanceof class_3898 chunkMap) {
            ((SeamDriveScheduler) chunkMap).toroidal$requestDrive(holder, status);
        }
        return false;
    }
}
