package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.dalvero.core.ShapedChunkGenerator;

import net.minecraft.class_2791;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Structure references through the seam.
 *
 * <p>On a wrapped world, every nearby source chunk whose fold has this chunk's
 * nearest copy at the source itself is checked: its valid starts are tested
 * against this chunk's position mapped into the source's frame, and each
 * start that reaches it is referenced from this chunk. Unwrapped worlds keep
 * vanilla's behaviour.
 */
@Mixin(net.minecraft.class_2794.class)
public class ChunkGeneratorReferencesMixin {

    /** Chunk radius scanned around the center for starts. */
    @Unique
    private static final int toroidal$REFERENCE_RANGE = 8;

    /**
     * On a wrapped world the original is never called, so vanilla's reference pass is replaced
     * entirely.
     */
    @WrapMethod(method = "method_16130")
    private void toroidal$referencesThroughSeam(
            net.minecraft.class_5281 level,
            net.minecraft.class_5138 structureManager,
            class_2791 chunk,
            Operation<Void> original) {
        var transformer = ShapedChunkGenerator.wrappedTransformerOf((net.minecraft.class_2794) (Object) this);
        if (transformer == null) {
            original.call(level, structureManager, chunk);
            return;
        }
        var center = chunk.method_12004();
        int centerX = center.field_9181;
        int centerZ = center.field_9180;
        var sectionPos = net.minecraft.class_4076.method_33705(chunk);
        // A radius of 8 scans a 17 × 17 square, which is 289 candidate source chunks.
        for (int x = centerX - toroidal$REFERENCE_RANGE; x <= centerX + toroidal$REFERENCE_RANGE; x++) {
            for (int z = centerZ - toroidal$REFERENCE_RANGE; z <= centerZ + toroidal$REFERENCE_RANGE; z++) {
                var source = new net.minecraft.class_1923(x, z);
                // Each folded chunk is used only at the copy nearest this chunk. This keeps other
                // copies of the same source from referencing its starts a second time.
                if (!transformer.nearestCopy(center, transformer.fold(source)).equals(source)) {
                    continue;
                }
                // The position is read from the returned chunk rather than (x, z). The deck
                // transformation takes both.
                var sourceChunk = level.method_8392(x, z);
                var sourcePos = sourceChunk.method_12004();
                var foldedCenter = transformer.deckTransformation(source, sourcePos).apply(center);
                // References are keyed by the source chunk's own position.
                long sourceKey = sourcePos.method_8324();
                for (var start : sourceChunk.method_12016().values()) {
                    // Only valid starts are considered. A start counts when its box intersects
                    // this chunk's block bounds after mapping into the source's frame.
                    if (start.method_16657()
                            && start.method_14969().method_14669(
                            foldedCenter.method_8326(), foldedCenter.method_8328(),
                            foldedCenter.method_8327(), foldedCenter.method_8329())) {
                        structureManager.method_26973(sectionPos, start.method_16656(), sourceKey, chunk);
                    }
                }
            }
        }
    }
}
