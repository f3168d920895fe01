package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.datafixers.util.Pair;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.noise.GenerationTransformerContext;

import java.util.function.Predicate;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_6880;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Biome search on a wrapped world.
 * <p>
 * The vanilla search runs with the world's transformer as generation context,
 * its radius capped to what it takes to sample the whole world, and the
 * position found is folded back into the world.
 */
@Mixin(class_3218.class)
public class ServerLevelBiomeSearchMixin {
    /**
     * A world that does not wrap runs the vanilla search with its arguments untouched.
     */
    @WrapMethod(method = "method_42108")
    private @Nullable Pair<class_2338, class_6880<class_1959>> toroidal$biomeSearchThroughSeam(
            Predicate<class_6880<class_1959>> biomeTest,
            class_2338 origin,
            int maxSearchRadius,
            int sampleResolutionHorizontal,
            int sampleResolutionVertical,
            Operation<@Nullable Pair<class_2338, class_6880<class_1959>>> original
    ) {
        WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf((class_3218) (Object) this);
        if (transformer == null) {
            return original.call(biomeTest, origin, maxSearchRadius, sampleResolutionHorizontal, sampleResolutionVertical);
        }

        // Past this radius the search would only sample copies of points it has already seen, and
        // the result never exceeds maxSearchRadius.
        int searchRadius = toroidal$radiusToCoverTheWorld(transformer, maxSearchRadius, sampleResolutionHorizontal);

        // The search runs with this world's transformer as the generation context.
        Pair<class_2338, class_6880<class_1959>> found = GenerationTransformerContext.withTransformer(
                transformer, () -> original.call(biomeTest, origin, searchRadius, sampleResolutionHorizontal, sampleResolutionVertical)
        );
        if (found == null) {
            return null;
        }

        // The search may end on a copy outside the world, so only the position is folded and the
        // biome is kept.
        return Pair.of(transformer.fold(found.getFirst()), found.getSecond());
    }

    /**
     * The radius, in blocks, that samples the whole world along both wrapped
     * axes at the given resolution, clamped to {@code maxSearchRadius}.
     */
    @Unique
    private static int toroidal$radiusToCoverTheWorld(WorldFold transformer, int maxSearchRadius, int sampleResolutionHorizontal) {
        int steps = Math.max(
                transformer.blockDomain(class_2350.class_2351.field_11048).stepsToCoverTheWorld(sampleResolutionHorizontal),
                transformer.blockDomain(class_2350.class_2351.field_11051).stepsToCoverTheWorld(sampleResolutionHorizontal)
        );
        // Multiplied as a long, so a large step count cannot overflow before the clamp. For
        // example, 100 steps at resolution 32 gives 3200, and with maxSearchRadius 6400 the radius
        // is 3200.
        return (int) Math.min(maxSearchRadius, (long) steps * sampleResolutionHorizontal);
    }
}
