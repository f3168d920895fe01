package com.dalvero.mixin;

import java.util.List;

import net.minecraft.class_6880;
import net.minecraft.class_7059;
import net.minecraft.class_7869;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the structure sets a generator places, which AddedStructureStarts walks for starts beyond the seam.
 */
@Mixin(class_7869.class)
public interface StructurePlacementCalculatorAccessor {

	/** The generator's structure sets. */
	@Accessor("field_40907")
	List<class_6880<class_7059>> toroidal$structureSets();
}
