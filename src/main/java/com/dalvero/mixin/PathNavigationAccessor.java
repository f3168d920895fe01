/*
 * Exposes the navigation's protected mob field through a generated getter for code outside the
 * class.
 */
package com.dalvero.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1408.class)
public interface PathNavigationAccessor {
    @Accessor("field_6684")
    class_1308 toroidal$mob();
}
