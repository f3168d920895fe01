package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2643;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Folds the end gateway's tentative target and exit position into the loop's
 * canonical coordinates.
 */
@Mixin(class_2643.class)
public class TheEndGatewayBlockEntityMixin
{
    /**
     * The target is static, so the wrapper is static too.
     */
    @WrapMethod(method = "method_31701(Lnet/minecraft/class_3218;Lnet/minecraft/class_2338;)Lnet/minecraft/class_243;")
    private static class_243 toroidal$foldTentativeTarget (final class_3218 level, //The host world.
                                                           final class_2338 gatewayPos, //The gate's own position.
                                                           final Operation<class_243> original) //The unfolded target pick.
    {
        // Unlike the exit stamping below, there is no unwrapped shortcut; every picked target is
        // folded.
        final WorldFold transformer = WorldLoopAttachments.transformerOf(level);
        // The unfolded pick is computed first and only its result is folded.
        return transformer.fold(original.call(level, gatewayPos));
    }

    @WrapMethod(method = "method_11418(Lnet/minecraft/class_2338;Z)V")
    private void toroidal$foldExitPosition (final class_2338 exactPosition, //The exit position being stored.
                                            final boolean exact, //Whether the exit position is exact.
                                            final Operation<Void> original) //The raw exit stamping.
    {
        // The level comes from the gateway itself.
        final WorldFold transformer = WorldLoopAttachments.wrappedTransformerOf(((class_2586)(Object)this).method_10997());
        // The exit is folded before it is stored, so the gateway keeps a canonical position. In a
        // world that is not wrapped it is stored as given. The exact flag is unchanged.
        original.call(transformer == null ? exactPosition : transformer.fold(exactPosition),
                      exact);
    }
}
