package com.dalvero.mixin;

import com.dalvero.core.GenerationMoments;
import com.dalvero.core.ToroidalShapeView;
import com.dalvero.core.WorldFold;
import com.dalvero.engine.noise.GenerationTransformerContext;
import com.dalvero.engine.noise.NoiseScaleLadder;

import java.util.List;

import net.minecraft.class_5216;
import net.minecraft.class_5284;
import net.minecraft.class_6910;
import net.minecraft.class_6953;
import net.minecraft.class_7138;
import net.minecraft.class_7871;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Generation hooks for wrapped dimensions, run while a random state is built, using the
 * transformer that {@link GenerationTransformerContext} holds for the router build.
 */
@Mixin(class_7138.class)
public class RandomStateMixin {

    /**
     * Once the noise router is assigned, installs the noise-scale ladder over the router's roots.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_5284;Lnet/minecraft/class_7871;J)V",
            at = @At(value = "FIELD",
                     target = "Lnet/minecraft/class_7138;field_38257:"
                              + "Lnet/minecraft/class_6953;",
                     opcode = Opcodes.PUTFIELD,
                     shift = At.Shift.AFTER))
    private void toroidal$separateCloseNoiseScales(
            class_5284 settings, class_7871<class_5216.class_5487> noises, long seed,
            CallbackInfo callback) {
        // A null transformer means no wrapped router build is in progress. In that case the random
        // state is left as vanilla builds it.
        WorldFold fold = GenerationTransformerContext.context().routerBuildTransformer();
        // The injection sits right after the router field is assigned. Reading the router any
        // earlier would see it unset.
        if (fold != null) NoiseScaleLadder.of(fold, toroidal$roots(((class_7138) (Object) this).method_42370())).install();
    }

    /**
     * At the end of construction, runs the random-state generation hooks with a shape view of
     * the fold and its generation options.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_5284;Lnet/minecraft/class_7871;J)V", at = @At("RETURN"))
    private void toroidal$runGenerationHooks(class_5284 settings,
                                             class_7871<class_5216.class_5487> noises, long seed,
                                             CallbackInfo callback) {
        // This runs at RETURN so every field of the random state is set before the hooks see it.
        WorldFold fold = GenerationTransformerContext.context().routerBuildTransformer();
        if (fold != null) {
            // The same transformer feeds both the shape view and the generation options, so the
            // hooks see one fold.
            GenerationMoments.runAtRandomState((class_7138) (Object) this, new ToroidalShapeView(fold),
                    fold.generationOptions(), settings.comp_479());
        }
    }

    // The router's root density functions.
    @Unique
    private static List<class_6910> toroidal$roots(class_6953 router) {
        // These are the router's eight root functions, and the ladder sees them in this order.
        // List.of rejects null, so a missing root throws here.
        return List.of(router.comp_420(), router.comp_539(), router.comp_484(), router.comp_423(),
                router.comp_424(), router.comp_485(), router.comp_486(), router.comp_487());
    }
}
