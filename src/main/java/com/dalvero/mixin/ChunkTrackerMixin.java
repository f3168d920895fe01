package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.LevelBindable;
import com.dalvero.accessors.TransformerCache;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldFolds;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_1923;
import net.minecraft.class_3196;
import net.minecraft.class_3218;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Lets the chunk tracker know its level, so neighbour keys can be folded
 * through the level's transformer.
 */
@Mixin(class_3196.class)
public class ChunkTrackerMixin implements LevelBindable, TransformerCache {

	/**
	 * Null until bindLevel is called from the chunk map constructor's TAIL injection.
	 */
	@Unique
	private @Nullable class_3218 toroidal$level;

	/**
	 * Filled on the first lookup after a level is bound and never reset, so binding a different
	 * level later keeps the first transformer.
	 */
	@Unique
	private @Nullable WorldFold toroidal$boundTransformer;

	@Override
	public void toroidal$bindLevel(final class_3218 level) {
		this.toroidal$level = level;
	}

	@Override
	public @Nullable class_3218 toroidal$boundLevel() {
		return this.toroidal$level;
	}

	/**
	 * Neighbours are visited by chunk coordinate, so on wrapped levels the
	 * neighbour key is folded onto the canonical copy.
	 */
	@WrapOperation(method = { "method_15487", "method_15486" }, expect = 2,
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/class_1923;method_8331(II)J"))
	private long toroidal$physicalNeighborKey(final int x, final int z,
			final Operation<Long> original) {
		// expect = 2 declares one matching call in each of the two target methods.
		final WorldFold transformer = this.toroidal$transformer();
		if (!transformer.isWrapped()) {
			return original.call(x, z);
		}
		// The neighbour key is rebuilt from folded coordinates, so neighbours across a seam land
		// on the canonical copy.
		final long key = transformer.foldChunkKey(class_1923.method_8331(x, z));
		return original.call(class_1923.method_8325(key), class_1923.method_8332(key));
	}

	@Override
	public WorldFold toroidal$transformer() {
		WorldFold transformer = this.toroidal$boundTransformer;
		if (transformer != null) {
			return transformer;
		}
		// NOOP is not cached, so a level bound later still takes effect.
		if (this.toroidal$level == null) {
			/* No level bound yet: no folding, and nothing cached. */
			return WorldFolds.NOOP;
		}
		transformer = WorldLoopAttachments.transformerOf(this.toroidal$level);
		this.toroidal$boundTransformer = transformer;
		return transformer;
	}
}
