package com.dalvero.mixin;

import net.minecraft.class_1923;
import net.minecraft.class_3195;
import net.minecraft.class_6832;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes {@code StructureCheck.method_39829}, the private validity test of a
 * structure at one chunk.
 */
@Mixin(class_6832.class)
public interface StructureCheckAccessor
{
    /**
     * Arguments follow the target's order: chunk first, then structure.
     */
    @Invoker("method_39829")
    boolean toroidal$canCreateStructure(class_1923 pos, class_3195 structure);
}
