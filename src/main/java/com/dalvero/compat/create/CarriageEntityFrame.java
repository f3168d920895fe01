/*
 * Lets a carriage's per-dimension entity remember the dimension it was last bound to and resolve
 * that dimension's server level.
 */
package com.dalvero.compat.create;

import net.minecraft.class_1937;
import net.minecraft.class_5321;

import org.jspecify.annotations.Nullable;

/** The dimension a train carriage's entity stands in, bound when the carriage looks that entity up. */
public interface CarriageEntityFrame {

	/**
	 * Records dimension; every later read returns it until the next bind.
	 */
	void toroidal$bindCarriageDimension(class_5321<class_1937> dimension);

	/** The dimension last bound. */
	class_5321<class_1937> toroidal$carriageDimension();

	/** The running server's level of the dimension last bound, or null. */
	@Nullable class_1937 toroidal$carriageLevel();
}
