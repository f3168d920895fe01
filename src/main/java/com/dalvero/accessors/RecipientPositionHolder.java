package com.dalvero.accessors;

import net.minecraft.class_243;

/**
 * The position a recipient-relative sink denotes, so the shift logic can fold every kind of sink the same way.
 */
public interface RecipientPositionHolder {

	/** The sink's position. */
	class_243 toroidal$recipientPos();
}
