/*
 * Decides whether a schematic selection must be refused because it spans more than one full width
 * of the shown level's loop. Both checks end in oversized, which reads the loop from ClientFrame
 * and tests each looping axis.
 */
package com.dalvero.compat.create.client;

import com.dalvero.client.engine.ClientFrame;
import com.dalvero.core.WorldFold;
import com.dalvero.core.WorldLoopBounds;

import net.minecraft.class_2338;

import org.jspecify.annotations.Nullable;

/**
 * Refuses a schematic selection wider than the world it is drawn in: on a loop it would take in some blocks twice.
 */
public final class CreateSchematicSelection {

	/** True when the box from {@code first} to {@code second}, both corners held, is wider than the world. */
	public static boolean refuseOversizedCorner(@Nullable class_2338 first, @Nullable class_2338 second) {
		// A selection still missing a corner is never refused.
		return first != null && second != null && oversized(first, second);
	}

	/** True when the box grown to corners {@code min} and {@code max} is wider than the world. */
	public static boolean refuseOversizedGrowth(class_2338 min, class_2338 max) {
		return oversized(min, max);
	}

	private static boolean oversized(class_2338 first, class_2338 second) {
		WorldFold fold = ClientFrame.fold();
		// Outside a loop, no selection is too wide.
		if (fold == null) return false;
		// Either horizontal axis alone is enough to refuse the selection.
		return wider(fold.bounds().x(), first.method_10263(), second.method_10263()) || wider(fold.bounds().z(), first.method_10260(), second.method_10260());
	}

	private static boolean wider(WorldLoopBounds.AxisBounds axis, int first, int second) {
		// The span counts both corner blocks. Example on a loop 4 chunks wide: corners at x 0 and
		// x 63 span 64 blocks and pass, while x 0 and x 64 span 65 and are refused.
		return axis.loops() && Math.abs(first - second) + 1 > axis.widthChunks() * 16;
	}

	private CreateSchematicSelection() {}
}
