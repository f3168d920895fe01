/*
 * Accessor exposing the door goal's private mob field as toroidal$mob().
 */
package com.dalvero.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1343;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Reads the door goal's mob. */
@Mixin(class_1343.class)
public interface DoorInteractGoalAccessor {
    @Accessor("field_6413")
    class_1308 toroidal$mob();
}
