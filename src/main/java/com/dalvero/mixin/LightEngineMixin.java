/*
 * Gives the light engine a WorldFold and folds the position handed to the light value query before
 * the query reads it. The transformer is resolved once from the object returned by the shadowed
 * field's method_16399. Implementing TransformerHolder lets LightNodeStepMixin reach the same
 * cached transformer by casting the engine.
 */
package com.dalvero.mixin;

import com.dalvero.accessors.TransformerHolder;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2823;
import net.minecraft.class_3558;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Folds light value queries into bounds and exposes the level's transformer to the light engine;
 * engines not backed by a real level get the no-op transformer.
 */
@Mixin(class_3558.class)
public abstract class LightEngineMixin implements TransformerHolder {

    @Shadow
    @Final
    protected class_2823 field_15795;

    @Unique
    private WorldFold toroidal$transformer;

    @ModifyVariable(
        method = "method_15543(Lnet/minecraft/class_2338;)I",
        at = @At("HEAD"),
        argsOnly = true
    )
    private class_2338 toroidal$wrapLightValuePos(class_2338 pos) {
        var transformer = toroidal$transformer();
        // Unwrapped worlds get the position back untouched.
        return transformer.isWrapped() ? transformer.fold(pos) : pos;
    }

    @Override
    public WorldFold toroidal$transformer() {
        // Resolved lazily and cached, so the first call fixes the transformer for the life of this
        // engine.
        if (toroidal$transformer == null) {
            class_1922 level = field_15795.method_16399();
            // Only a class_1937 instance can be looked up in WorldLoopAttachments. Any other
            // getter gets WorldFolds.NOOP, so a null getter result also ends up with the no-op
            // transformer.
            toroidal$transformer = level instanceof class_1937 realLevel
                ? WorldLoopAttachments.transformerOf(realLevel)
                : WorldFolds.NOOP;
        }
        return toroidal$transformer;
    }
}
