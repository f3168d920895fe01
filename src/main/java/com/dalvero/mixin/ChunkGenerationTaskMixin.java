package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.dalvero.accessors.LevelHolder;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_9762;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Chunk generation tasks build the neighborhood of holders they read through
 * {@code class_9762.method_60483(centerX, centerZ, range, initializer)}.
 *
 * <p>On a wrapped world the initializer is wrapped: slots past the seam are
 * folded and resolved to the holder of the matching copy. The center slot and
 * slots inside the world pass through untouched; if no holder exists at the
 * folded position, this is logged and the original slot is used.
 */
@Mixin(net.minecraft.class_9759.class)
public class ChunkGenerationTaskMixin {

    @Unique
    private static final org.slf4j.Logger toroidal$LOGGER = com.mojang.logging.LogUtils.getLogger();

    /**
     * Only the initializer is swapped. Center, range and the neighborhood's own slot coordinates
     * stay vanilla.
     */
    @WrapOperation(method = "method_60426",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/class_9762;method_60483(IIILnet/minecraft/class_9762$class_9763;)Lnet/minecraft/class_9762;"))
    private static class_9762<net.minecraft.class_9761> toroidal$foldSeamSlots(
            int centerX, int centerZ, int range,
            class_9762.class_9763<net.minecraft.class_9761> initializer,
            Operation<class_9762<net.minecraft.class_9761>> original,
            @Local(argsOnly = true) net.minecraft.class_9760 chunkMap) {
        // The level is only reachable through class_3898, so other class_9760 implementations keep
        // vanilla behaviour.
        if (!(chunkMap instanceof net.minecraft.class_3898 map)) {
            return original.call(centerX, centerZ, range, initializer);
        }
        var level = ((LevelHolder) map).toroidal$level();
        var transformer = WorldLoopAttachments.wrappedTransformerOf(level);
        // A null transformer means the level is not wrapped.
        if (transformer == null) {
            return original.call(centerX, centerZ, range, initializer);
        }
        // Computed once per neighborhood rather than per slot. It is only used in the warning.
        String levelName = level.method_27983().method_29177().toString();
        return original.call(centerX, centerZ, range, (class_9762.class_9763<net.minecraft.class_9761>)
                (x, z) -> toroidal$slotFor(map, transformer, levelName, initializer, centerX, centerZ, x, z));
    }

    /**
     * One slot of the wrapped initializer: resolve the folded holder for
     * positions that are over the seam, leave everything else untouched.
     */
    @Unique
    private static net.minecraft.class_9761 toroidal$slotFor(
            net.minecraft.class_3898 map,
            com.dalvero.core.WorldFold transformer,
            String levelName,
            class_9762.class_9763<net.minecraft.class_9761> initializer,
            int centerX, int centerZ, int x, int z) {
        // The center is never folded, so the task always reads its own chunk.
        if (x == centerX && z == centerZ) {
            return initializer.get(x, z);
        }
        var chunk = new net.minecraft.class_1923(x, z);
        // Slots inside the world are never remapped.
        if (!transformer.isOver(chunk)) {
            return initializer.get(x, z);
        }
        var folded = transformer.fold(chunk);
        int foldedX = folded.field_9181;
        int foldedZ = folded.field_9180;
        // A slot is redirected only when a holder already exists at the folded position.
        if (map.method_17255(net.minecraft.class_1923.method_8331(foldedX, foldedZ)) == null) {
            toroidal$LOGGER.warn(
                    "missing_folded_holder level={} slot_x={} slot_z={} wrapped_x={} wrapped_z={} center_x={} center_z={}",
                    levelName, x, z, foldedX, foldedZ, centerX, centerZ);
            // Falls back to the unfolded slot so the neighborhood still gets a holder at every
            // position.
            return initializer.get(x, z);
        }
        // The slot keeps its place at (x, z) in the neighborhood, but holds the folded chunk's
        // holder.
        return initializer.get(foldedX, foldedZ);
    }
}
