/*
 * Folds the chunk map's work through the level's WorldFold so that wrapped levels treat repeated
 * copies of a chunk as one canonical chunk. Chunk keys, entity section positions and player view
 * centers are mapped onto canonical values, the view distance is clamped, and spawn distance is
 * measured through the fold. It also exposes per-player chunk drop, chunk resend and
 * entity-tracking refresh through shadowed methods, for the accessor interfaces it implements.
 * Drive requests may be queued from any thread and are drained at the head of method_60450. Hooks
 * that call wrappedTransformerOf fall through to the original call when it returns null; the
 * section, view-center and view-tagging hooks instead always go through transformerOf.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.ChunkResender;
import com.dalvero.accessors.LevelBindable;
import com.dalvero.accessors.LevelHolder;
import com.dalvero.accessors.SeamDriveScheduler;
import com.dalvero.accessors.TrackedEntityRefresher;
import com.dalvero.accessors.TransformerHolder;
import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.gen.SeamDriveRequest;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.TerrainCeiling;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_2794;
import net.minecraft.class_2806;
import net.minecraft.class_3204;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3898;
import net.minecraft.class_4076;
import net.minecraft.class_5216;
import net.minecraft.class_5284;
import net.minecraft.class_5568;
import net.minecraft.class_7138;
import net.minecraft.class_7871;
import net.minecraft.class_8603;
import net.minecraft.class_9761;
import net.minecraft.class_9762;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Makes the chunk map aware of the level's fold: chunk keys, view centers and
 * entity sections are folded onto their canonical copies on wrapped levels.
 */
@Mixin(class_3898.class)
public class ChunkMapMixin implements LevelHolder, ChunkResender, SeamDriveScheduler, TrackedEntityRefresher {

	/**
	 * The level this chunk map serves; every fold lookup below uses it as the key.
	 */
	@Shadow @Final private class_3218 field_17214;

	/**
	 * Shadow bodies only throw; Mixin binds them to the target class's own methods, so these
	 * bodies are never run.
	 */
	@Shadow private void method_17241(class_3222 player) {
		throw new AssertionError();
	}

	@Shadow private void method_52346(class_3222 player, class_8603 view) {
		throw new AssertionError();
	}

	@Shadow private void method_52347(class_3222 player, class_1923 chunk) {
		throw new AssertionError();
	}

	@Shadow private static void method_52352(class_3222 player, class_1923 chunk) {
		throw new AssertionError();
	}

	@Override
	public void toroidal$dropTrackedChunks(final class_3222 player) {
		// Delegates to method_52346, passing the constant view class_8603.field_44986 for the
		// player.
		this.method_52346(player, class_8603.field_44986);
	}

	@Override
	public void toroidal$resendTrackedChunks(final class_3222 player) {
		this.method_17241(player);
	}

	@Override
	public void toroidal$dropChunks(final class_3222 player, final List<class_1923> chunks) {
		// Each listed position is dropped separately through the static shadow; an empty list does
		// nothing, and a duplicate is passed on again.
		for (final class_1923 chunkPos : chunks) {
			method_52352(player, chunkPos);
		}
	}

	@Override
	public void toroidal$resendChunks(final class_3222 player, final List<class_1923> chunks) {
		// Same per-position pattern as the drop loop, but through the instance shadow
		// method_52347.
		for (final class_1923 chunkPos : chunks) {
			this.method_52347(player, chunkPos);
		}
	}

	@Override
	public void toroidal$refreshTrackedEntities(final class_3222 player) {
		// Levels without a wrapped transformer return here, so their entity tracking is left
		// alone.
		if (WorldLoopAttachments.wrappedTransformerOf(this.field_17214) == null) {
			return;
		}
		// Visits every entry in field_18242 and calls method_18736 on it for this one player.
		for (final class_3898.class_3208 tracked : ((class_3898) (Object) this).field_18242.values()) {
			tracked.method_18736(player);
		}
	}

	/**
	 * After a view-distance change has resent the player's chunks, refresh
	 * entity tracking for that player as well.
	 */
	@Inject(method = "method_17214", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_3898;method_17241(Lnet/minecraft/class_3222;)V", shift = At.Shift.AFTER))
	private void toroidal$refreshTrackingOnServerViewChange(final int newViewDistance, final CallbackInfo info,
			@Local final class_3222 player) {
		// Runs just after the method_17241 call inside method_17214 (shift AFTER), using the
		// player local captured at that point.
		this.toroidal$refreshTrackedEntities(player);
	}

	@Shadow
	public class_3204 method_17263() {
		throw new AssertionError();
	}

	/**
	 * On wrapped levels a step runs on the holder it was scheduled for instead
	 * of looking the holder up by position.
	 */
	@WrapOperation(method = "method_60442", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_9762;method_60482(II)Ljava/lang/Object;"))
	private Object toroidal$stepRunsOnItsOwnHolder(final class_9762<class_9761> cache,
			final int chunkX, final int chunkZ, final Operation<Object> original,
			@Local(argsOnly = true) final class_9761 chunkHolder) {
		// On an unwrapped level the holder is looked up in the cache by coordinates, as before.
		if (WorldLoopAttachments.wrappedTransformerOf(this.field_17214) == null) {
			return original.call(cache, chunkX, chunkZ);
		}
		// Neither the cache nor chunkX/chunkZ is consulted; the holder that method_60442 received
		// as its argument is used directly.
		return chunkHolder;
	}

	/** On wrapped levels the chunk keys looked up here are folded onto the canonical copy. */
	@WrapOperation(method = "method_17220", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_1923;method_8331(II)J"))
	private long toroidal$rangeOverPhysicalChunks(final int x, final int z,
			final Operation<Long> original) {
		final WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_17214);
		if (transformer == null) {
			return original.call(x, z);
		}
		// The coordinates are packed into a key, folded, and unpacked with method_8325 and
		// method_8332. If foldChunkKey returns its input unchanged, the original receives the same
		// x and z.
		final long key = transformer.foldChunkKey(class_1923.method_8331(x, z));
		return original.call(class_1923.method_8325(key), class_1923.method_8332(key));
	}

	/**
	 * Holders waiting to be driven to a status; drained at the start of the
	 * next scheduling pass rather than inline.
	 */
	@Unique
	private final ConcurrentLinkedQueue<SeamDriveRequest> toroidal$driveRequests =
			new ConcurrentLinkedQueue<>();

	@Override
	public void toroidal$requestDrive(final class_9761 holder, final class_2806 targetStatus) {
		// Unwrapped levels ignore the request, so nothing is ever queued for them.
		if (WorldLoopAttachments.wrappedTransformerOf(this.field_17214) == null) {
			return;
		}
		// Requests are not deduplicated: asking twice for the same holder queues two drives.
		this.toroidal$driveRequests.add(new SeamDriveRequest(holder, targetStatus));
	}

	/**
	 * Injecting at HEAD makes queued drives run before method_60450 does any of its own work.
	 */
	@Inject(method = "method_60450", at = @At("HEAD"))
	private void toroidal$driveWaitedOnHolders(final CallbackInfo info) {
		final class_3898 scheduler = (class_3898) (Object) this;
		SeamDriveRequest request;
		// The loop runs until poll finds the queue empty. A request added while draining is taken
		// in this pass if it arrives before that point, and otherwise in the next pass.
		while ((request = this.toroidal$driveRequests.poll()) != null) {
			// Each holder is driven to its requested status with this chunk map passed as the
			// scheduler.
			request.holder().method_60458(request.status(), scheduler);
		}
	}

	@Override
	public class_3218 toroidal$level() {
		return this.field_17214;
	}

	/**
	 * Builds the random state with the generator's fold bound; a wrapped
	 * generator's noise settings also get the terrain ceiling.
	 */
	@WrapOperation(method = "<init>", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_7138;method_41556("
					+ "Lnet/minecraft/class_5284;Lnet/minecraft/class_7871;J"
					+ ")Lnet/minecraft/class_7138;"))
	private class_7138 toroidal$bindRouterBuild(final class_5284 noiseSettings,
			final class_7871<class_5216.class_5487> noiseParameters, final long seed,
			final Operation<class_7138> original,
			@Local(argsOnly = true) final class_2794 chunkGenerator,
			@Local(argsOnly = true) final class_3218 level) {
		// The fold comes from the chunk generator argument. A null result leaves the noise
		// settings unchanged, and withRouterBuild then receives null.
		final WorldFold fold = ShapedChunkGenerator.wrappedTransformerOf(chunkGenerator);
		final class_5284 bound = fold != null ? TerrainCeiling.withCeiling(noiseSettings) : noiseSettings;
		// The lambda passes the possibly ceiling-bound settings to the original build, and that
		// build runs inside withRouterBuild with the fold bound.
		return GenerationTransformerContext.withRouterBuild(fold,
				() -> original.call(bound, noiseParameters, seed));
	}

	/** Once construction is done, binds this level to the ticket storage. */
	@Inject(method = "<init>", at = @At("TAIL"))
	private void toroidal$bindLevelToTickets(final CallbackInfo info) {
		((LevelBindable) this.method_17263())
				.toroidal$bindLevel(this.field_17214);
	}

	/** Entity section positions are compared in their canonical form. */
	@WrapOperation(method = "method_18714", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_4076;method_42614(Lnet/minecraft/class_5568;)"
					+ "Lnet/minecraft/class_4076;"))
	private class_4076 toroidal$canonicalStatusSection(final class_5568 entity,
			final Operation<class_4076> original) {
		// The original call returns the entity's section, and only that result is folded.
		return this.toroidal$canonical(original.call(entity));
	}

	/** Entity section positions are compared in their canonical form. */
	@WrapOperation(method = "method_20726", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_4076;method_42614(Lnet/minecraft/class_5568;)"
					+ "Lnet/minecraft/class_4076;"))
	private class_4076 toroidal$canonicalPosSection(final class_5568 entity,
			final Operation<class_4076> original) {
		return this.toroidal$canonical(original.call(entity));
	}

	/** Entity section positions are compared in their canonical form. */
	@WrapOperation(method = "method_18713", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_4076;method_42614(Lnet/minecraft/class_5568;)"
					+ "Lnet/minecraft/class_4076;"))
	private class_4076 toroidal$canonicalMoveSection(final class_5568 entity,
			final Operation<class_4076> original) {
		return this.toroidal$canonical(original.call(entity));
	}

	@Unique
	private class_4076 toroidal$canonical(final class_4076 section) {
		// Uses transformerOf rather than wrappedTransformerOf, so the fold is applied on every
		// level; the three section hooks above share this helper.
		return WorldLoopAttachments.transformerOf(this.field_17214).fold(section);
	}

	/** The player's view center is folded onto the canonical chunk. */
	@WrapOperation(method = "method_17241", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_3222;method_31476()"
					+ "Lnet/minecraft/class_1923;"))
	private class_1923 toroidal$canonicalViewCenter(final class_3222 player,
			final Operation<class_1923> original) {
		// The player's position is read by the original call first; only the returned chunk
		// position is folded.
		return WorldLoopAttachments.transformerOf(this.field_17214).fold(original.call(player));
	}

	@WrapOperation(method = "method_17241", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_8603;method_52362("
					+ "Lnet/minecraft/class_1923;I)Lnet/minecraft/class_8603;"))
	private class_8603 toroidal$trackWrapped(final class_1923 center,
			final int viewDistance, final Operation<class_8603> original) {
		// The view is built as usual and then tagged with the level's fold, which the
		// positioned-view hooks read back for containment tests and iteration.
		class_8603 view = original.call(center, viewDistance);
		((TransformerHolder) view).toroidal$setTransformer(
				WorldLoopAttachments.transformerOf(this.field_17214));
		return view;
	}

	/** On wrapped levels the fold limits the player's view distance. */
	@WrapMethod(method = "method_52350")
	private int toroidal$clampLoopedViewDistance(final class_3222 player,
			final Operation<Integer> original) {
		// The vanilla distance is always computed first; only wrapped levels pass it through
		// limitViewDistance.
		final int vanilla = original.call(player);
		final WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_17214);
		return transformer == null ? vanilla : transformer.limitViewDistance(vanilla);
	}

	/**
	 * On wrapped levels the spawn distance check measures to the chunk center
	 * through the fold.
	 */
	@WrapOperation(method = "method_38782", at = @At(value = "INVOKE",
			target = "Lnet/minecraft/class_3898;method_18704("
					+ "Lnet/minecraft/class_1923;Lnet/minecraft/class_1297;)D"))
	private double toroidal$wrappedSpawnDistance(final class_1923 pos,
			final class_1297 entity, final Operation<Double> original) {
		final WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(this.field_17214);
		if (transformer == null) {
			return original.call(pos, entity);
		}
		// Both targets use offset 8 on the chunk coordinates. Y is 0 on both sides, so only
		// horizontal distance through the fold is measured.
		final double targetX = class_4076.method_32205(pos.field_9181, 8);
		final double targetZ = class_4076.method_32205(pos.field_9180, 8);
		return transformer.sqrDistance(entity.method_23317(), 0.0, entity.method_23321(),
				targetX, 0.0, targetZ);
	}
}
