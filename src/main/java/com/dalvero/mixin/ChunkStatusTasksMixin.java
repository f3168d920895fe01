package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.BinderOrder;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.gen.FloatingCrumbs;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.PeriodicityCheck;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2791;
import net.minecraft.class_9310;
import net.minecraft.class_9312;
import net.minecraft.class_9761;
import net.minecraft.class_9762;
import net.minecraft.class_9770;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Runs the chunk status tasks with the level's generation transformer bound
 * and sweeps floating crumbs after carving and lighting.
 */
@Mixin(class_9310.class)
public class ChunkStatusTasksMixin {

	/**
	 * Every listed task runs with the level's transformer bound; on wrapped
	 * levels the periodicity check runs once first.
	 */
	@WrapMethod(method = { "method_57601", "method_57603", "method_57605", "method_57607",
			"method_57608", "method_57609", "method_57610", "method_57613", "method_57594",
			"method_60555" },
			order = BinderOrder.FOLD)
	private static CompletableFuture<class_2791> toroidal$bindTransformer(
			final class_9312 context, final class_9770 step,
			final class_9762<class_9761> chunks, final class_2791 chunk,
			final Operation<CompletableFuture<class_2791>> original) {
		// The transformer is used without a null check and is bound on every level, wrapped or
		// not.
		final WorldFold transformer = WorldLoopAttachments.transformerOf(context.comp_2434());
		if (transformer.isWrapped()) {
			// Runs before the wrapped task on every call, so the task starts only after it
			// returns.
			PeriodicityCheck.runOnce(context.comp_2434(), transformer);
		}
		return GenerationTransformerContext.withTransformer(transformer,
				() -> original.call(context, step, chunks, chunk));
	}

	/** Once the chunk is carved, sweep floating crumbs and register its mask. */
	@ModifyReturnValue(method = "method_57609", at = @At("RETURN"))
	private static CompletableFuture<class_2791> toroidal$sweepFloatingCrumbs(
			final CompletableFuture<class_2791> original, final class_9312 context,
			final class_9770 step, final class_9762<class_9761> chunks,
			final class_2791 chunk) {
		// Runs only if the carve future completes normally; an exceptional completion skips the
		// sweep. The sweep happens before the mask is registered.
		return original.thenApply(carved -> {
			FloatingCrumbs.sweep(context.comp_2434(), carved);
			FloatingCrumbs.registerMask(context.comp_2434(), carved);
			return carved;
		});
	}

	/** Once the chunk is lit, sweep crumbs across its borders with the neighbouring chunks. */
	@ModifyReturnValue(method = "method_60555", at = @At("RETURN"))
	private static CompletableFuture<class_2791> toroidal$sweepBorderCrumbs(
			final CompletableFuture<class_2791> original, final class_9312 context,
			final class_9770 step, final class_9762<class_9761> chunks,
			final class_2791 chunk) {
		return original.thenApply(lit -> {
			// Gets the step's chunk cache, so the sweep can reach the neighbouring chunks of the
			// lit one.
			FloatingCrumbs.sweepAcross(context.comp_2434(), lit, chunks);
			return lit;
		});
	}
}
