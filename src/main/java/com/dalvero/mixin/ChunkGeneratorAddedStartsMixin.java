package com.dalvero.mixin;

import com.dalvero.core.ShapedChunkGenerator;
import com.dalvero.engine.gen.AddedStructureStarts;

import net.minecraft.class_2791;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Generation of added structure starts.
 *
 * <p>Runs at the tail of {@link net.minecraft.class_2794#method_16129},
 * after vanilla's pass. The added entries that fall on this chunk are
 * generated through {@code method_41044} ({@link ChunkGeneratorAccessor}),
 * unless the chunk already holds a valid start of the same structure.
 * Nothing happens without a carried shape.
 */
@Mixin(net.minecraft.class_2794.class)
public class ChunkGeneratorAddedStartsMixin {

    /**
     * RETURN runs after vanilla has placed its own starts, so the existing-start check below sees
     * them.
     */
    @Inject(method = "method_16129", at = @At("RETURN"))
    private void toroidal$generateAddedStarts(
            net.minecraft.class_5455 registryAccess,
            net.minecraft.class_7869 generationSettings,
            net.minecraft.class_5138 structureManager,
            class_2791 centerChunk,
            net.minecraft.class_3485 structureTemplateManager,
            CallbackInfo ci) {
        var generator = (net.minecraft.class_2794) (Object) this;
        var shape = ShapedChunkGenerator.carriedShapeOf(generator);
        if (shape == null) {
            return;
        }
        // Both positions come from the same chunk, so the lookup and the generation call agree on
        // location.
        var chunkPos = centerChunk.method_12004();
        var sectionPos = net.minecraft.class_4076.method_33705(centerChunk);
        // The index is rebuilt on every call from the generation settings, the structure check and
        // the shape.
        var index = AddedStructureStarts.of(generationSettings,
                ((StructureManagerAccessor) structureManager).toroidal$structureCheck(),
                shape);
        var entries = index.at(chunkPos);
        if (entries.isEmpty()) {
            return;
        }

        for (var entry : entries) {
            var holder = entry.comp_512();
            // A valid start of the same structure already in this section means the entry is
            // skipped. This avoids a second start of that structure here. The boolean result of
            // the generation attempt is ignored.
            var existing = structureManager.method_26975(sectionPos, holder.comp_349(), centerChunk);
            if (existing != null && existing.method_16657()) {
                continue;
            }
            ((ChunkGeneratorAccessor) generator).toroidal$tryGenerateStructure(
                    entry, structureManager, registryAccess,
                    generationSettings.method_46713(), structureTemplateManager,
                    generationSettings.method_46714(),
                    centerChunk, chunkPos, sectionPos);
        }
    }
}
