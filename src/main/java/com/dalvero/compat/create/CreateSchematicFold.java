/*
 * Brings glue boxes met during a schematic scan into the scan's frame.
 */
package com.dalvero.compat.create;

import net.minecraft.class_1937;
import net.minecraft.class_238;

/** Boxes a schematic scan meets, taken in the scan's frame. */
public final class CreateSchematicFold {

	/** The copy of {@code glueBox} whose centre is nearest the centre of {@code scanBox}. */
	public static class_238 glueInScanFrame(class_1937 level, class_238 scanBox, class_238 glueBox) {
		// The copy is chosen by the scan box's centre, and value() takes the moved box out of what
		// foldBox returns.
		return CreateSeamFold.foldOf(level).foldBox(scanBox.method_1005(), glueBox).value();
	}

	private CreateSchematicFold() {}
}
