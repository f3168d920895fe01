/*
 * Keeps the powered shaft's relative engine key short when shaft and engine sit on opposite sides
 * of the seam. Both wrapped subtractions still compute the raw difference, then pass it with the
 * two positions to one helper that calls RelativeKeyFold.shortWay with this block entity's level.
 * The stored enginePos is rewritten by RelativeKeyFold.normalize after each read and whenever
 * toroidal$rekey is called, and only on a server level.
 */
package com.dalvero.compat.create.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.simibubi.create.content.kinetics.steamEngine.PoweredShaftBlockEntity;
import com.dalvero.accessors.SeamKeyedBlockEntity;
import com.dalvero.compat.create.RelativeKeyFold;

import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The powered shaft stores its engine as a key relative to its own position ({@code enginePos}).
 * The subtractions in {@code update} and {@code isPoweredBy} are folded the short way across the
 * seam, and the stored key is normalised after reading and on rekeying.
 */
@Mixin(value = PoweredShaftBlockEntity.class, remap = false)
public abstract class PoweredShaftBlockEntityMixin implements SeamKeyedBlockEntity {

    @WrapOperation(
        method = "update",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_10059(Lnet/minecraft/class_2382;)Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$foldStoredKey(class_2338 worldPosition, class_2382 globalPos,
                                              Operation<class_2338> original) {
        // The original subtraction runs first, and the fold receives its result plus both
        // endpoints so it can swap in the short-way key.
        return toroidal$fold(worldPosition, globalPos, original.call(worldPosition, globalPos));
    }

    @WrapOperation(
        method = "isPoweredBy",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2338;method_10059(Lnet/minecraft/class_2382;)Lnet/minecraft/class_2338;"))
    private class_2338 toroidal$foldComparedKey(class_2338 worldPosition, class_2382 globalPos,
                                                Operation<class_2338> original) {
        return toroidal$fold(worldPosition, globalPos, original.call(worldPosition, globalPos));
    }

    /**
     * Runs at RETURN so enginePos already holds the value just read from the tag; normalising at
     * HEAD would be undone by the read.
     */
    @Inject(method = "read", at = @At("RETURN"))
    private void toroidal$normalizeOnRead(class_2487 compound, class_7225.class_7874 registries,
                                          boolean clientPacket, CallbackInfo ci) {
        toroidal$normalizeWithLevel();
    }

    @Override
    public void toroidal$rekey() {
        // Rekeying applies the same normalisation as loading, so both paths store the key in one
        // form.
        toroidal$normalizeWithLevel();
    }

    @Unique
    private class_2338 toroidal$fold(class_2338 owner, class_2382 partner, class_2338 rawKey) {
        var self = (PoweredShaftBlockEntity) (Object) this;
        return RelativeKeyFold.shortWay(self.method_10997(), owner, partner, rawKey);
    }

    @Unique
    private void toroidal$normalizeWithLevel() {
        var self = (PoweredShaftBlockEntity) (Object) this;
        class_2338 at = self.enginePos;
        // With no engine stored, or a level that is not a server level (including no level yet),
        // the key is left as it is.
        if (at == null || !(self.method_10997() instanceof class_3218 level)) return;
        class_2338 stored = RelativeKeyFold.normalize(level, self.method_11016(), at);
        // Only writes when normalisation changed the key.
        if (!stored.equals(at)) self.enginePos = stored;
    }
}
