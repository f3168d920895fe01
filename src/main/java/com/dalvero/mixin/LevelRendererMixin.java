/*
 * Runs two render methods of the target class with the client level's wrapped-bounds transformer
 * bound through GenerationTransformerContext, so code reached during those calls can read it. Both
 * wrappers get the transformer from toroidal$clientBounds. They fall back to a plain call when it
 * returns null, which happens while the shadowed level field is still null or when the lookup
 * yields no transformer for that level.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_4184;
import net.minecraft.class_638;
import net.minecraft.class_761;
import net.minecraft.class_765;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Binds the client level's wrapped-bounds transformer around the weather curtain and rain particles.
 */
@Mixin(class_761.class)
public class LevelRendererMixin {

    @Shadow
    private class_638 field_4085;

    @WrapMethod(method = "method_22714")
    private void toroidal$bindWeatherCurtainTransformer(
        class_765 lightTexture, float partialTick, double cameraX, double cameraY, double cameraZ,
        Operation<Void> original
    ) {
        WorldFold clientBounds = toroidal$clientBounds();
        // With no bounds there is nothing to bind, so the original runs unchanged with the same
        // arguments.
        if (clientBounds == null) {
            original.call(lightTexture, partialTick, cameraX, cameraY, cameraZ);
            return;
        }

        // The transformer is bound only for the length of this call, and the lambda forwards every
        // argument untouched.
        GenerationTransformerContext.runWithTransformer(
            clientBounds,
            () -> original.call(lightTexture, partialTick, cameraX, cameraY, cameraZ)
        );
    }

    @WrapMethod(method = "method_22713")
    private void toroidal$bindRainParticleTransformer(class_4184 camera, Operation<Void> original) {
        WorldFold clientBounds = toroidal$clientBounds();
        if (clientBounds == null) {
            original.call(camera);
            return;
        }

        // The same binding as the weather curtain wrapper, placed around the single-argument
        // camera method.
        GenerationTransformerContext.runWithTransformer(clientBounds, () -> original.call(camera));
    }

    @Unique
    private @Nullable WorldFold toroidal$clientBounds() {
        // no client level yet
        return field_4085 == null ? null : WorldLoopAttachments.wrappedClientBoundsTransformerOf(field_4085);
    }
}
