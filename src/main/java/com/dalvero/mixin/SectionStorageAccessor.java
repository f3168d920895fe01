package com.dalvero.mixin;

import net.minecraft.class_4180;
import net.minecraft.class_5539;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the section storage's private level height accessor. */
@Mixin(class_4180.class)
public interface SectionStorageAccessor {

    /**
     * Reads the private level height accessor the storage was built with.
     */
    @Accessor("field_27240")
    class_5539 toroidal$getLevelHeightAccessor();
}
