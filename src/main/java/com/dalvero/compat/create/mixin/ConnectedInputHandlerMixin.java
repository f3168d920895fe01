/*
 * Keeps the crafter group connection logic in the level's canonical frame on the server.
 * toggleConnection is wrapped as a whole so that both input positions enter in canonical form.
 * Inner hooks then canonicalize each position the method derives: controller positions built from
 * offsets, neighbour steps and collected member sets. As a result, comparisons inside one toggle
 * see a single key per block. After initAndAddAll and connectControllers return,
 * CrafterGroupFold.normalizeGroup re-normalizes the group involved, but only on a server level.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.simibubi.create.content.kinetics.crafter.ConnectedInputHandler;
import com.simibubi.create.content.kinetics.crafter.MechanicalCrafterBlockEntity;
import com.dalvero.compat.create.CrafterGroupFold;
import com.dalvero.compat.create.CreateSeamFold;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collector;
import java.util.stream.Stream;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keeps crafter group connections in the level's canonical frame on the server.
 */
@Mixin(value = ConnectedInputHandler.class, remap = false)
public abstract class ConnectedInputHandlerMixin {

    /**
     * Rebase both toggled positions onto the canonical frame once at entry.
     */
    @WrapMethod(method = "toggleConnection")
    private static void toroidal$toggleInOneFrame(class_1937 level, class_2338 placedLoc, class_2338 clickedLoc,
                                                  Operation<Void> original) {
        // Only server levels are rebased. original.call runs the whole method body with the
        // rebased positions.
        if (level instanceof class_3218 sl) {
            original.call(level, CreateSeamFold.canonical(sl, placedLoc),
                    CreateSeamFold.canonical(sl, clickedLoc));
        } else {
            // Not a server level: pass the positions through unchanged.
            original.call(level, placedLoc, clickedLoc);
        }
    }

    /**
     * Canonicalize each controller position derived from an offset.
     */
    @WrapOperation(method = "toggleConnection",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_10081(Lnet/minecraft/class_2382;)Lnet/minecraft/class_2338;"))
    private static class_2338 toroidal$controllerInCanonicalFrame(class_2338 controllerPos, class_2382 offset,
                                                                Operation<class_2338> original,
                                                                @Local(argsOnly = true) class_1937 level) {
        // Outside a server level, null is passed as the level and the call still goes through
        // CreateSeamFold.canonical.
        return CreateSeamFold.canonical(level instanceof class_3218 sl ? sl : null,
                original.call(controllerPos, offset));
    }

    /**
     * Collapse a collected member set to its canonical positions.
     */
    @WrapOperation(method = "toggleConnection",
            at = @At(value = "INVOKE", target = "Ljava/util/stream/Stream;collect(Ljava/util/stream/Collector;)Ljava/lang/Object;"))
    private static Object toroidal$membersInCanonicalFrame(Stream<?> stream, Collector<?, ?, ?> collector,
                                                           Operation<Object> original,
                                                           @Local(argsOnly = true) class_1937 level) {
        // collect runs first. Only Set results are collapsed; any other collected type is returned
        // unchanged. The unchecked cast assumes the set holds block positions.
        Object result = original.call(stream, collector);
        return result instanceof Set<?> set
                ? CrafterGroupFold.canonicalMembers(level instanceof class_3218 sl ? sl : null, (Set<class_2338>) set)
                : result;
    }

    /**
     * Each directional step of the method is canonicalized. Without this, a neighbour across the
     * seam would appear under raw coordinates that differ from the canonical positions stored
     * earlier.
     */
    @WrapOperation(method = "toggleConnection",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_2338;method_10093(Lnet/minecraft/class_2350;)Lnet/minecraft/class_2338;"))
    private static class_2338 toroidal$floodStepInCanonicalFrame(class_2338 pos, class_2350 dir,
                                                               Operation<class_2338> original,
                                                               @Local(argsOnly = true) class_1937 level) {
        return CreateSeamFold.canonical(level instanceof class_3218 sl ? sl : null,
                original.call(pos, dir));
    }

    /**
     * Normalize the new crafter's group once it has been built.
     */
    @Inject(method = "initAndAddAll", at = @At("RETURN"))
    private static void toroidal$normalizeAfterInitAndAddAll(class_1937 world,
                                                             MechanicalCrafterBlockEntity newCrafter,
                                                             Collection<class_2338> sorting,
                                                             CallbackInfo ci) {
        // Runs at every return of initAndAddAll, and only on a server level.
        if (world instanceof class_3218 sl) CrafterGroupFold.normalizeGroup(sl, newCrafter);
    }

    /**
     * Normalize the first crafter's group once the controllers are connected.
     */
    @Inject(method = "connectControllers", at = @At("RETURN"))
    private static void toroidal$normalizeAfterConnectControllers(class_1937 level,
                                                                  MechanicalCrafterBlockEntity crafter1,
                                                                  MechanicalCrafterBlockEntity crafter2,
                                                                  CallbackInfo ci) {
        // Only crafter1's group is normalized here; crafter2 is not handled separately.
        if (level instanceof class_3218 sl) CrafterGroupFold.normalizeGroup(sl, crafter1);
    }
}
