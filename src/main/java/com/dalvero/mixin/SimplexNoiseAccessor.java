/*
 * Exposes the simplex noise object's permutation table array for reading through the accessor.
 */
package com.dalvero.mixin;

import net.minecraft.class_3541;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_3541.class)
public interface SimplexNoiseAccessor {
	@Accessor("field_15765")
	int[] toroidal$permutations();
}
