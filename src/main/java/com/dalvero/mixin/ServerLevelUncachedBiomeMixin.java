/*
 * Wraps uncached biome lookup on a server level so each sample runs inside this level's generation
 * transformer context, and the sampled result passes back unchanged.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_1959;
import net.minecraft.class_3218;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Samples uncached biomes with this level's transformer bound.
 */
@Mixin(class_3218.class)
public class ServerLevelUncachedBiomeMixin {
	/**
	 * Coordinates reach the original unchanged; only the bound transformer differs, and
	 * withTransformer returns whatever the original lookup returns.
	 */
	@WrapMethod(method = "method_22387")
	private class_6880<class_1959> toroidal$sampleThisWorldsBiomeField(
		int x, int y, int z, Operation<class_6880<class_1959>> original
	) {
		return GenerationTransformerContext.<class_6880<class_1959>>withTransformer(
			WorldLoopAttachments.transformerOf((class_3218) (Object) this),
			() -> original.call(x, y, z)
		);
	}
}
