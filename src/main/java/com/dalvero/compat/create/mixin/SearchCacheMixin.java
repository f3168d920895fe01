package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.compat.create.CreateSeamFold;

import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * The connectivity search cache is keyed on block positions. Both the lookup in {@code getOrCache}
 * and the store in {@code put} go through {@link CreateSeamFold#canonical}, so every copy of a
 * position maps to the same key.
 */
@Mixin(targets = "com/simibubi/create/api/connectivity/ConnectivityHandler$SearchCache", remap = false)
public class SearchCacheMixin {

    /**
     * The pos argument is replaced at the head, so every use inside getOrCache, lookup and caching
     * alike, sees the canonical key.
     */
    @ModifyVariable(
        method = "getOrCache(Lnet/minecraft/class_2591;Lnet/minecraft/class_1922;Lnet/minecraft/class_2338;)Ljava/util/Optional;",
        at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private class_2338 toroidal$canonicalLookupKey(class_2338 pos, @Local(argsOnly = true) class_1922 level) {
        // Only a class_3218 is passed on. Any other class_1922 reaches canonical as null.
        return CreateSeamFold.canonical(level instanceof class_3218 sl ? sl : null, pos);
    }

    @ModifyVariable(
        method = "put(Lnet/minecraft/class_2338;Lnet/minecraft/class_2586;)V",
        at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private class_2338 toroidal$canonicalStoreKey(class_2338 pos, @Local(argsOnly = true) class_2586 be) {
        // put has no level argument, so the level comes from the block entity being stored.
        return CreateSeamFold.canonical(be.method_10997() instanceof class_3218 sl ? sl : null, pos);
    }
}
