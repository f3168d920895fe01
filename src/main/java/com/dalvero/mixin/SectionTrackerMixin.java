/*
 * Wraps the neighbour-node computation in two section tracker methods so each neighbour section
 * key is folded back into the wrapped world's bounds. The level must first be bound through
 * LevelBindable; until then, and on levels whose transformer is not wrapped, the original
 * neighbour key is returned. The transformer is looked up on first use after binding and cached on
 * the instance.
 */
package com.dalvero.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.dalvero.accessors.LevelBindable;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopAttachments;

import net.minecraft.class_3218;
import net.minecraft.class_4079;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * On wrapped levels, neighbour section steps of the section tracker are folded across the
 * seam.
 */
@Mixin(class_4079.class)
public class SectionTrackerMixin implements LevelBindable {

    @Unique private @Nullable class_3218 toroidal$level;
    /**
     * Set on the first lookup even when the transformer is unwrapped; binding another level later
     * does not clear it.
     */
    @Unique private @Nullable WorldFold toroidal$boundTransformer;

    @Override
    public void toroidal$bindLevel(class_3218 level) {
        this.toroidal$level = level;
    }

    // Both neighbour reads, in section-node units.
    @WrapOperation(method = {"method_15487", "method_15486"},
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_4076;method_18678(JIII)J"))
    private long toroidal$physicalNeighborSection(long sectionNode, int stepX, int stepY, int stepZ,
                                                  Operation<Long> original) {
        // The vanilla offset is applied first, so this key may lie past the bounds before it is
        // folded.
        long neighbor = original.call(sectionNode, stepX, stepY, stepZ);
        WorldFold transformer = this.toroidal$transformer();
        return transformer == null ? neighbor
                : transformer.foldSectionNode(neighbor);
    }

    // Looks up the bound level's transformer once and keeps it; only a wrapped one is returned.
    @Unique
    private @Nullable WorldFold toroidal$transformer() {
        WorldFold cached = this.toroidal$boundTransformer;
        // A cached unwrapped transformer still yields null, so unwrapped levels keep the original
        // neighbour.
        if (cached != null) return cached.isWrapped() ? cached : null;
        class_3218 bound = this.toroidal$level;
        if (bound == null) return null;
        WorldFold fresh = WorldLoopAttachments.transformerOf(bound);
        this.toroidal$boundTransformer = fresh;
        return fresh.isWrapped() ? fresh : null;
    }
}
