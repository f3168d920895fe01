/*
 * Hooks the server class at three kinds of point. While method_29741 runs, the server is published
 * through CurrentServer, and the startup registration boundary is closed as that method begins.
 * After method_3786 finishes, the world shape report is logged line by line. Inside method_27901,
 * three calls are wrapped: the spawn search samples with the level's wrapped transformer bound,
 * the chunk search uses folded chunk positions, and the stored initial spawn is brought inside the
 * level's bounds.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.DalveRo;
import com.dalvero.core.RegistrationBoundary;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.gen.WorldShapeReport;
import com.dalvero.engine.level.CurrentServer;
import com.dalvero.engine.level.SeamRespawnData;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5268;
import net.minecraft.class_6544;
import net.minecraft.server.MinecraftServer;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public class MinecraftServerMixin {
    /**
     * Publishes this server as the current one when method_29741 starts, so code reached during
     * that method can look it up through CurrentServer.
     */
    @Inject(method = "method_29741", at = @At("HEAD"))
    private void toroidal$publishCurrentServer(CallbackInfo ci) {
        CurrentServer.set((MinecraftServer) (Object) this);
    }

    /**
     * Pairs with the HEAD hook above, so the published server is only available while method_29741
     * runs.
     */
    @Inject(method = "method_29741", at = @At("RETURN"))
    private void toroidal$clearCurrentServer(CallbackInfo ci) {
        CurrentServer.clear();
    }

    @Inject(method = "method_29741", at = @At("HEAD"))
    private void toroidal$closeRegistrationBoundary(CallbackInfo ci) {
        // Closes the startup boundary at the same point where the server is published.
        RegistrationBoundary.STARTUP.close();
    }

    /**
     * Logs the shape report of the server's worlds once they are loaded: broken lines as
     * warnings, the rest as info.
     */
    @Inject(method = "method_3786", at = @At("TAIL"))
    private void toroidal$logWorldShape(CallbackInfo ci) {
        // The report is built from this server after the body of method_3786 has run, so it sees
        // the state that method leaves behind.
        for (WorldShapeReport.Line line : WorldShapeReport.lines((MinecraftServer) (Object) this)) {
            // The severity comes from each line's own broken flag, so a report can mix warnings
            // and info lines.
            if (line.broken()) {
                DalveRo.LOGGER.warn(line.text());
            } else {
                DalveRo.LOGGER.info(line.text());
            }
        }
    }

    /**
     * Runs the spawn search sampler with the level's wrapped transformer in the generation
     * context, then folds the found position back into the world's bounds. Levels without a
     * wrapped transformer search as vanilla does.
     */
    @WrapOperation(method = "method_27901",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_6544$class_6552;method_39165()Lnet/minecraft/class_2338;"))
    private static class_2338 toroidal$spawnSearchInBounds(class_6544.class_6552 sampler,
            Operation<class_2338> original, @Local(argsOnly = true) class_3218 level) {
        // A null result marks a level without a wrapped transformer, which is the only case that
        // keeps vanilla behaviour.
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        if (transformer == null) {
            // Unwrapped levels get no context binding and no fold.
            return original.call(sampler);
        }
        // The sampler runs inside withTransformer, so anything it reaches through
        // GenerationTransformerContext sees this level's transformer.
        class_2338 found = GenerationTransformerContext.withTransformer(transformer, () -> original.call(sampler));
        // The fold is applied after the binding ends, to the position the sampler returned.
        return transformer.fold(found);
    }

    /**
     * Searches the folded chunk position instead of the raw one.
     */
    @WrapOperation(method = "method_27901",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_5322;method_29196(Lnet/minecraft/class_3218;Lnet/minecraft/class_1923;)Lnet/minecraft/class_2338;"))
    private static @Nullable class_2338 toroidal$searchWrappedChunk(class_3218 level, class_1923 chunkPos,
            Operation<@Nullable class_2338> original) {
        // Unlike the sampler hook, this uses transformerOf with no null branch, so every level's
        // chunk position passes through its transformer's fold before the original search runs.
        return original.call(level, WorldLoopAttachments.transformerOf(level).fold(chunkPos));
    }

    /**
     * Stores the initial spawn position brought inside the level's bounds.
     */
    @WrapOperation(method = "method_27901",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_5268;method_187(Lnet/minecraft/class_2338;F)V"))
    private static void toroidal$storeInitialSpawnInsideBounds(class_5268 levelData, class_2338 spawnPos,
            float spawnAngle, Operation<Void> original, @Local(argsOnly = true) class_3218 level) {
        // Only the position is replaced. The angle and the level data pass through unchanged.
        original.call(levelData, SeamRespawnData.insideBounds(level, spawnPos), spawnAngle);
    }
}
