package com.dalvero.mixin;

import net.minecraft.class_1510;
import net.minecraft.class_1512;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the dragon of a phase ({@code class_1512.field_7036}). */
@Mixin(class_1512.class)
public interface DragonPhaseAccessor {
    /**
     * Every dragon phase mixin reads the dragon through this accessor, and the dragon is what
     * fixes the fold used for distances.
     */
    @Accessor("field_7036")
    class_1510 toroidal$dragon();
}
