package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.simibubi.create.content.redstone.nixieTube.NixieTubeBlock;
import com.dalvero.compat.create.CreateWalkClosure;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Create's nixie walker steps from tube to tube by reading block states at neighbouring positions.
 * Those reads are routed through {@link CreateWalkClosure}, whose walk state is shared between the
 * wrapped calls of one walk and resolved lazily on first use.
 */
@Mixin(value = NixieTubeBlock.class, remap = false)
public abstract class NixieTubeBlockMixin {

    @WrapOperation(
        method = "walkNixies",
        at = {
            @At(value = "INVOKE", target = "Lnet/minecraft/class_1936;method_8320(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2680;", ordinal = 1),
            @At(value = "INVOKE", target = "Lnet/minecraft/class_1936;method_8320(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2680;", ordinal = 2),
            @At(value = "INVOKE", target = "Lnet/minecraft/class_1936;method_8320(Lnet/minecraft/class_2338;)Lnet/minecraft/class_2680;", ordinal = 3)})
    private static class_2680 toroidal$closeTheRing(class_1936 world, class_2338 pos,
                                                    Operation<class_2680> original,
                                                    @Share("walkClosure") LocalRef<CreateWalkClosure> state,
                                                    @Share("walkClosureResolved") LocalBooleanRef resolved) {
        // resolved records whether state has been worked out for this walk yet. read resolves it
        // on the first wrapped read and reuses it for later ones.
        return CreateWalkClosure.read(world, pos, original, state, resolved);
    }
}
