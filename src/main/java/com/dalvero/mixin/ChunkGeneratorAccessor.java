package com.dalvero.mixin;

import com.mojang.datafixers.util.Pair;

import java.util.Set;

import net.minecraft.class_2791;
import net.minecraft.class_6880;
import net.minecraft.class_7059;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invokers into {@link net.minecraft.class_2794} for structure placement.
 *
 * <p>{@code method_41522} finds the start a placement would generate at a
 * candidate chunk, and {@code method_41044} builds a structure start in a
 * chunk through vanilla's own path.
 */
@Mixin(net.minecraft.class_2794.class)
public interface ChunkGeneratorAccessor {

    /**
     * Returns the position and structure of the start that
     * {@code structurePlacement} would generate for {@code candidate}, or
     * {@code null} when the candidate generates nothing.
     */
    @Invoker("method_41522")
    static @Nullable Pair<net.minecraft.class_2338, class_6880<net.minecraft.class_3195>> toroidal$structureGeneratingAt(
            Set<class_6880<net.minecraft.class_3195>> possibleStructures,
            net.minecraft.class_4538 level,
            net.minecraft.class_5138 structureManager,
            boolean createReference,
            net.minecraft.class_6874 structurePlacement,
            net.minecraft.class_1923 candidate) {
        // Mixin replaces this body with a call to method_41522, so the AssertionError is thrown
        // only if the invoker was not applied. A static interface method needs a body to be valid
        // Java. The parameter types and order must match the target's descriptor. Callers must
        // handle a null result when nothing generates.
        throw new AssertionError();
    }

    /**
     * Tries to generate the start of {@code entry} in {@code centerChunk}
     * through vanilla's own path, so added entries generate like natural ones.
     */
    @Invoker("method_41044")
    boolean toroidal$tryGenerateStructure(
            class_7059.class_7060 entry,
            net.minecraft.class_5138 structureManager,
            net.minecraft.class_5455 registryAccess,
            net.minecraft.class_7138 randomState,
            net.minecraft.class_3485 structureTemplateManager,
            long levelSeed,
            class_2791 centerChunk,
            net.minecraft.class_1923 chunkPos,
            net.minecraft.class_4076 centerSection);
}
