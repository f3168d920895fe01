package com.dalvero.mixin;

import net.minecraft.class_3131;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/*
 * Accessors for a spread position's x (field_13737) and z (field_13736).
 */
@Mixin(class_3131.class_3132.class)
public interface SpreadPositionAccessor {

	@Accessor("field_13737")
	double toroidal$x();

	/**
	 * Setter for the same field as toroidal$x. Getter and setter must name the same field.
	 */
	@Accessor("field_13737")
	void toroidal$setX(double value);

	@Accessor("field_13736")
	double toroidal$z();

	@Accessor("field_13736")
	void toroidal$setZ(double value);
}
