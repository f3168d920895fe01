package com.dalvero.compat.distanthorizons.mixin;

import com.seibel.distanthorizons.core.level.IDhClientLevel;
import com.seibel.distanthorizons.core.render.QuadTree.LodQuadTree;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the client level a LOD quad tree belongs to. */
@Mixin(LodQuadTree.class)
public interface LodQuadTreeAccessor {

    /**
     * The name must match LodQuadTree's field, or the mixin fails to apply.
     */
    @Accessor("level")
    IDhClientLevel toroidal$level();
}
