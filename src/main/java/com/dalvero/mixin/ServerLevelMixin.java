package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.LevelBindable;
import com.dalvero.core.DeckTransformation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.level.SeamRespawnData;
import com.dalvero.engine.net.ListenerCopies;
import com.dalvero.engine.net.MeasuredReach;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.seam.SeamSnap;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_5579;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Each seam-aware hook below first asks for this level's wrapped transformer and, when there is
 * none, leaves vanilla behaviour unchanged.
 */
@Mixin(class_3218.class)
public class ServerLevelMixin {
	// Particle send ranges: the normal limit, and the larger one used when the
	// packet has override-limiter set.
	@Unique
	private static final double PARTICLE_RANGE = 32.0;
	/**
	 * Used instead of PARTICLE_RANGE when overrideLimiter is true. For example, the reach becomes
	 * 512 blocks instead of 32. Both values are handed to MeasuredReach, not compared here.
	 */
	@Unique
	private static final double OVERRIDDEN_PARTICLE_RANGE = 512.0;
	/**
	 * Reach measured around each single connection send made inside method_8454.
	 */
	@Unique
	private static final double EXPLOSION_RANGE = 64.0;

	/**
	 * This container is bound through the shadowed field. The other four come from calls on the
	 * level.
	 */
	@Shadow @Final private class_5579<class_1297> field_26935;

	// Hand this level to its containers.
	@Inject(method = "<init>", at = @At("TAIL"))
	private void toroidal$bindLevelToContainers(CallbackInfo ci) {
		// Runs at TAIL so every container the constructor creates exists before it is bound.
		class_3218 level = (class_3218) (Object) this;
		((LevelBindable) level.method_14196()).toroidal$bindLevel(level);
		((LevelBindable) level.method_14179()).toroidal$bindLevel(level);
		((LevelBindable) level.method_19495()).toroidal$bindLevel(level);
		((LevelBindable) field_26935).toroidal$bindLevel(level);
		((LevelBindable) level.method_57133()).toroidal$bindLevel(level);
	}

	// After an entity ticks, fold it into the bounds so it can cross the seam.
	// Players are skipped. Passengers are moved across with the same shift.
	@Inject(method = "method_18762", at = @At("TAIL"))
	private void toroidal$wrapEntityIntoBounds(class_1297 entity, CallbackInfo ci) {
		if (entity instanceof class_1657) {
			return;
		}
		WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf((class_3218) (Object) this);
		// Levels without a wrapped transformer never fold entities.
		if (transformer == null) {
			return;
		}
		// The whole stack shifts together when the position folds.
		DeckTransformation shift = transformer.foldTransformation(entity.method_19538());
		// An identity shift means the position is already inside the bounds, so nothing moves.
		if (!shift.isIdentity()) {
			SeamSnap.withPassengers(entity, shift);
		}
	}

	// Store the world spawn folded inside the bounds.
	@ModifyVariable(method = "method_8554(Lnet/minecraft/class_2338;F)V", at = @At("HEAD"), argsOnly = true)
	private class_2338 toroidal$storeWorldSpawnInsideBounds(class_2338 spawnPos) {
		return SeamRespawnData.insideBounds((class_3218) (Object) this, spawnPos);
	}

	/**
	 * Send particles to the player at the copy of their position nearest to the
	 * player, measuring reach against the particle range.
	 */
	@WrapMethod(method = "method_14191(Lnet/minecraft/class_3222;ZDDDLnet/minecraft/class_2596;)Z")
	private boolean toroidal$particlesThroughSeam(
			class_3222 player, boolean overrideLimiter,
			double x, double y, double z,
			class_2596<?> packet,
			Operation<Boolean> original
	) {
		WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf((class_3218) (Object) this);
		if (transformer == null) {
			return original.call(player, overrideLimiter, x, y, z, packet);
		}
		double range = overrideLimiter ? OVERRIDDEN_PARTICLE_RANGE : PARTICLE_RANGE;
		// The particle is resent at the copy of (x, y, z) closest to this player, not at the raw
		// position.
		class_243 nearestCopy = transformer.nearestCopy(
			player.method_19538(),
			new class_243(x, y, z)
		);
		// The measured range applies only while this scope is open, so the original call must run
		// inside it. Try-with-resources ends the scope even if the call throws.
		try (MeasuredReach reach = MeasuredReach.measuring(range)) {
			return original.call(player, overrideLimiter, nearestCopy.field_1352, nearestCopy.field_1351, nearestCopy.field_1350, packet);
		}
	}

	/**
	 * Measure explosion packets against the explosion range.
	 * Similar to {@link #toroidal$particlesThroughSeam}.
	 */
	@WrapOperation(
		method = "method_8454",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3244;method_14364(Lnet/minecraft/class_2596;)V")
	)
	private void toroidal$measureExplosionReach(
			class_3244 connection, class_2596<?> packet, Operation<Void> original
	) {
		try (MeasuredReach reach = MeasuredReach.measuring(EXPLOSION_RANGE)) {
			original.call(connection, packet);
		}
	}

	// Send block-destruction progress at each nearest copy of the position for
	// the other players in this level.
	@WrapMethod(method = "method_8517")
	private void toroidal$blockCracksThroughSeam(
			int breakingEntityId, class_2338 pos, int progress, Operation<Void> original
	) {
		class_3218 level = (class_3218) (Object) this;
		WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(level);
		// Without a wrapped transformer, vanilla makes one call at the given position.
		if (transformer == null) {
			original.call(breakingEntityId, pos, progress);
			return;
		}

		// Listeners are server players in this level other than the breaking entity. Each nearest
		// copy becomes one target.
		List<class_2338> targets = ListenerCopies.nearestTo(
			transformer,
			level.method_8503().method_3760().method_14571(),
			player -> player.method_37908() == level
				&& player.method_5628() != breakingEntityId,
			pos
		);
		// The original runs once per target, so each copy is broadcast separately. An empty list
		// sends nothing.
		for (class_2338 target : targets) {
			original.call(breakingEntityId, target, progress);
		}
	}

	// Run precipitation ticks with this level's transformer bound.
	@WrapMethod(method = "method_52370")
	private void toroidal$bindPrecipitationTransformer(class_2338 pos, Operation<Void> original) {
		class_3218 level = (class_3218) (Object) this;
		// The transformer stays bound only while the original precipitation tick runs.
		GenerationTransformerContext.runWithTransformer(
			WorldLoopAttachments.transformerOf(level),
			() -> original.call(pos)
		);
	}
}
