package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.CrumbSweepCache;
import com.dalvero.accessors.RelocatableBlockEntity;
import com.dalvero.accessors.TerrainMaskCache;
import com.dalvero.accessors.TransformerCache;
import com.dalvero.accessors.TransformerHolder;
import com.dalvero.core.CarriedShape;
import com.dalvero.core.ForeignFrame;
import com.dalvero.core.ForeignFrames;
import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.gen.FloatingCrumbs;
import com.dalvero.engine.gen.TerrainMasks;
import com.dalvero.engine.noise.GenerationTransformerContext;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2586;
import net.minecraft.class_2784;
import net.minecraft.class_2791;
import net.minecraft.class_2802;
import net.minecraft.class_2806;
import net.minecraft.class_3218;
import net.minecraft.class_5575;
import net.minecraft.class_5577;
import net.minecraft.class_7927;

import org.apache.commons.lang3.mutable.MutableBoolean;
import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Identity, entity, and block-entity access wrap onto the world loop; each is inert off a wrapped level. */
@Mixin(class_1937.class)
public class LevelMixin implements TransformerCache, CrumbSweepCache, TerrainMaskCache {

	/**
	 * This is resolved on first call of toroidal$transformer() and then kept; it is never
	 * re-resolved for this level.
	 */
	@Unique private WorldFold toroidal$transformer;
	/**
	 * Null means not yet computed; once set, the answer is cached for the level's lifetime.
	 */
	@Unique private @Nullable Boolean toroidal$sweepsCrumbs;
	@Unique private @Nullable TerrainMasks toroidal$terrainMasks;

	/**
	 * Chunk lookups fold their keys onto the canonical chunk on a wrapped level.
	 */
	@WrapOperation(
	    method = "method_8402(IILnet/minecraft/class_2806;Z)Lnet/minecraft/class_2791;",
	    at = @At(value = "INVOKE",
	             target = "Lnet/minecraft/class_2802;method_12121(IILnet/minecraft/class_2806;Z)Lnet/minecraft/class_2791;"))
	private @Nullable class_2791 toroidal$wrapChunkAccess(class_2802 chunkSource, int chunkX, int chunkZ,
	                                                      class_2806 status, boolean loadOrGenerate,
	                                                      Operation<@Nullable class_2791> original) {
		// On an unwrapped level, the arguments reach the chunk source unchanged.
		WorldFold transformer = toroidal$transformer();
		if (!transformer.isWrapped()) {
			return original.call(chunkSource, chunkX, chunkZ, status, loadOrGenerate);
		}
		// The coordinates are packed into a chunk key, folded, then unpacked, so the chunk source
		// only sees canonical chunk coordinates.
		long folded = transformer.foldChunkKey(class_1923.method_8331(chunkX, chunkZ));
		return original.call(chunkSource, class_1923.method_8325(folded), class_1923.method_8332(folded), status, loadOrGenerate);
	}

	// Each binding point's position argument is folded onto the canonical copy on a wrapped level.

	@ModifyVariable(method = "method_8321", at = @At("HEAD"), argsOnly = true)
	private class_2338 toroidal$wrapBlockEntityPos(class_2338 pos) {
		return toroidal$wrap(pos);
	}

	@ModifyVariable(method = "method_8544", at = @At("HEAD"), argsOnly = true)
	private class_2338 toroidal$wrapRemovedBlockEntityPos(class_2338 pos) {
		return toroidal$wrap(pos);
	}

	@ModifyVariable(method = "method_30092(Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;II)Z",
	                at = @At("HEAD"), argsOnly = true)
	private class_2338 toroidal$wrapPlacedBlockPos(class_2338 pos) {
		return toroidal$wrap(pos);
	}

	@Inject(method = "method_8438", at = @At("HEAD"))
	private void toroidal$wrapBlockEntityIdentity(class_2586 blockEntity, CallbackInfo ci) {
		WorldFold transformer = toroidal$transformer();
		if (!transformer.isWrapped()) return;
		class_2338 pos = blockEntity.method_11016();
		if (!transformer.isOver(pos)) return;
		((RelocatableBlockEntity) blockEntity).toroidal$relocate(transformer.fold(pos));
	}

	/**
	 * A query box crossing a wrapped seam is split piece by piece, and each entity is reported once, by identity. Boxes
	 * that do not cross the seam, and every unwrapped level, pass untouched.
	 */
	@WrapOperation(
	    method = "method_8333(Lnet/minecraft/class_1297;Lnet/minecraft/class_238;Ljava/util/function/Predicate;)Ljava/util/List;",
	    at = @At(value = "INVOKE",
	             target = "Lnet/minecraft/class_5577;method_31807(Lnet/minecraft/class_238;Ljava/util/function/Consumer;)V"))
	private void toroidal$entitiesThroughSeam(class_5577<class_1297> entities, class_238 box,
	                                          Consumer<class_1297> output, Operation<Void> original) {
		class_238 reach = toroidal$sectionReach(box);
		// The seam test uses the padded reach, so a box within two blocks of the seam is also
		// split.
		if (!toroidal$crossesSeam(reach)) {
			original.call(entities, box, output);
			return;
		}
		WorldFold transformer = toroidal$transformer();
		// An entity can be found in more than one piece. Identity, not equals, decides whether it
		// was already reported.
		Set<class_1297> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		for (WorldFold.Folded<class_238> piece : transformer.split(reach)) {
			original.call(entities, piece.value(), (Consumer<class_1297>) entity -> {
				// Overlap is tested against the caller's original box, not the padded piece, so
				// the padding never adds results.
				if (transformer.boxesOverlap(box, entity.method_5829()) && seen.add(entity)) output.accept(entity);
			});
		}
	}

	/**
	 * Typed entity queries with an abortable output split the same way, each piece sharing ONE abort flag: an output that
	 * stops the walk stops every later piece too.
	 */
	@WrapOperation(
	    method = "method_47575(Lnet/minecraft/class_5575;Lnet/minecraft/class_238;Ljava/util/function/Predicate;Ljava/util/List;I)V",
	    at = @At(value = "INVOKE",
	             target = "Lnet/minecraft/class_5577;method_31805(Lnet/minecraft/class_5575;Lnet/minecraft/class_238;"
	                      + "Lnet/minecraft/class_7927;)V"))
	private <U extends class_1297> void toroidal$typedEntitiesThroughSeam(class_5577<class_1297> entities,
	                                                                      class_5575<class_1297, U> type, class_238 box,
	                                                                      class_7927<U> output, Operation<Void> original) {
		class_238 reach = toroidal$sectionReach(box);
		if (!toroidal$crossesSeam(reach)) {
			original.call(entities, type, box, output);
			return;
		}
		WorldFold transformer = toroidal$transformer();
		Set<class_1297> seen = Collections.newSetFromMap(new IdentityHashMap<>());
		// A single flag spans all pieces. Without it, a stop requested in one piece would not stop
		// the next piece's walk.
		MutableBoolean aborted = new MutableBoolean();
		for (WorldFold.Folded<class_238> piece : transformer.split(reach)) {
			original.call(entities, type, piece.value(), (class_7927<U>) (U candidate) -> {
				class_1297 entity = candidate;
				if (transformer.boxesOverlap(box, entity.method_5829()) && seen.add(entity)) {
					class_7927.class_7928 action = output.accept(candidate);
					if (action.method_47543()) aborted.setTrue();
					return action;
				}
				// Filtered-out candidates return field_41283 instead of the output's action and
				// never set the abort flag.
				return class_7927.class_7928.field_41283;
			});
			// Remaining pieces are skipped once the output has asked to stop.
			if (aborted.isTrue()) return;
		}
	}

	@Unique
	private boolean toroidal$crossesSeam(class_238 box) {
		WorldFold transformer = toroidal$transformer();
		return transformer.isWrapped() && transformer.crossesBounds(box);
	}

	/**
	 * The search reach: the box padded by two blocks horizontally. Extra hits this admits are filtered by the overlap
	 * check and deduplicated by identity.
	 */
	@Unique
	private static class_238 toroidal$sectionReach(class_238 box) {
		// The box grows by 2 blocks on x and z only. For example, x from 10 to 12 becomes 8 to 14,
		// with y unchanged.
		return box.method_1009(2.0, 0.0, 2.0);
	}

	@Unique
	private class_2338 toroidal$wrap(class_2338 pos) {
		WorldFold transformer = toroidal$transformer();
		if (!transformer.isWrapped()) return pos;
		return transformer.fold(pos);
	}

	/** Keeps the world border bound to this level's transformer; it is rebound only when the transformer changes. */
	@Inject(method = "method_8621", at = @At("RETURN"))
	private void toroidal$bindBorderToLevelShape(CallbackInfoReturnable<class_2784> cir) {
		WorldFold transformer = toroidal$transformer();
		TransformerHolder border = (TransformerHolder) cir.getReturnValue();
		// Comparison is by reference, so the border is only rebound when a different fold object
		// is returned.
		if (border.toroidal$transformer() != transformer) border.toroidal$setTransformer(transformer);
	}

	@Override
	public WorldFold toroidal$transformer() {
		if (toroidal$transformer == null) {
			toroidal$transformer = toroidal$resolveTransformer();
		}
		return toroidal$transformer;
	}

	/** Server-side only: true when floating-crumb sweeping is installed on this level. */
	@Override
	public boolean toroidal$sweepsCrumbs() {
		if (toroidal$sweepsCrumbs == null) {
			class_3218 level = WorldLoopAttachments.serverLevelOf((class_1937) (Object) this);
			// This is true only when this level is its own server level and crumbs are installed.
			// A null or different server level yields false.
			toroidal$sweepsCrumbs = level == (Object) this && FloatingCrumbs.installedOn(level);
		}
		return toroidal$sweepsCrumbs;
	}

	@Override
	public TerrainMasks toroidal$terrainMasks() {
		if (toroidal$terrainMasks == null) {
			// The masks are created on first request and then reused for this level.
			toroidal$terrainMasks = new TerrainMasks();
		}
		return toroidal$terrainMasks;
	}

	@Unique
	private WorldFold toroidal$resolveTransformer() {
		class_3218 level = WorldLoopAttachments.serverLevelOf((class_1937) (Object) this);
		// A level with no server level gets WorldFolds.NOOP.
		if (level == null) return WorldFolds.NOOP;
		// A level that is its own server level builds its fold from the generator; any other level
		// borrows its server level's transformer.
		return level == (Object) this ? toroidal$generatorTransformer(level) : WorldLoopAttachments.transformerOf(level);
	}

	/**
	 * The fold of the shape carried by the level's chunk generator, combined with the level's foreign frames when it has
	 * any; the no-op fold when the generator carries no shape.
	 */
	@Unique
	private static WorldFold toroidal$generatorTransformer(class_3218 level) {
		CarriedShape carried = ShapedChunkGenerator.carriedShapeOf(level.method_14178().method_12129());
		if (carried == null) return WorldFolds.NOOP;
		List<ForeignFrame> foreignFrames = ForeignFrames.of(level);
		// Without foreign frames, the carried fold is used as is; otherwise a fold combining the
		// shape and the frames is built.
		return foreignFrames.isEmpty() ? carried.fold() : WorldFolds.of(carried.shape(), foreignFrames);
	}

	/** Precipitation checks run with this level's noise transformer bound. */
	@WrapMethod(method = "method_8520")
	private boolean toroidal$bindPrecipitationTransformer(class_2338 pos, Operation<Boolean> original) {
		// The noise transformer stays bound only for the duration of the original precipitation
		// check.
		return GenerationTransformerContext.withTransformer(
		    WorldLoopAttachments.noiseTransformerOf((class_1937) (Object) this), () -> original.call(pos));
	}
}
