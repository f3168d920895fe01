/*
 * Wraps the biome's position-only precipitation lookup. On the client thread, when no generation
 * fold is bound yet, it binds the client level's wrapped bounds as the generation context for the
 * lookup.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;
import com.dalvero.engine.noise.GenerationTransformerContext;

import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1959.class)
public class BiomePrecipitationMixin {

    // On the client thread, with no generation context bound, precipitation is looked up under the client
    // level's wrapped bounds
    @WrapMethod(method = "method_48162")
    private class_1959.class_1963 toroidal$foldForLevellessCaller(class_2338 pos,
            Operation<class_1959.class_1963> original) {
        class_310 minecraft = class_310.method_1551();
        // Off that thread the client level is never consulted.
        if (!minecraft.method_18854()) {
            return original.call(pos);
        }
        // A fold already bound by a generation caller is kept rather than replaced.
        if (GenerationTransformerContext.context().wrappedTransformer() != null) {
            return original.call(pos);
        }
        // With no wrapped bounds for the client level, vanilla runs as is.
        WorldFold bounds = WorldLoopAttachments.wrappedClientBoundsTransformerOf(minecraft.field_1687);
        if (bounds == null) {
            return original.call(pos);
        }
        return GenerationTransformerContext.withTransformer(bounds, () -> original.call(pos));
    }

}
