/*
 * Gives read access to the structure manager's private field_36216, the StructureCheck it holds.
 */
package com.dalvero.mixin;

import net.minecraft.class_5138;
import net.minecraft.class_6832;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes Minecraft's own structure-placement validity test.
 */
@Mixin(class_5138.class)
public interface StructureManagerAccessor
{
    /**
     * Returns that field's current value.
     */
    @Accessor("field_36216")
    class_6832 toroidal$structureCheck();
}
