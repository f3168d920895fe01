/*
 * Guards for commands on a wrapped dimension, which throw CommandSyntaxException with a plain text
 * message. Single coordinates are refused when they lie outside the looping range [min,
 * min+width). Boxes are refused when their inclusive span on a looping axis is wider than the
 * world, because then some block would be covered twice. `refusalForAmbiguousRegion` returns the
 * exception without throwing, for callers that handle it themselves.
 */
package com.dalvero.engine.seam;

import com.dalvero.core.WorldFold;
import com.dalvero.core.WrapDomain;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.class_2278;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_3341;

import org.jspecify.annotations.Nullable;

/** The errors commands raise on a wrapped dimension for coordinates and regions the world cannot hold. */
public final class SeamCommandErrors {

	/** Refuses an absolute coordinate outside the world's canonical range on a looping {@code axis}. */
	public static void requireInsideWorld(WorldFold fold, class_2350.class_2351 axis, class_2278 coordinate)
			throws CommandSyntaxException {
		// A relative coordinate is read from the command's own position, which is inside the world.
		if (!coordinate.method_9741()) requireInsideWorld(fold, axis, coordinate.method_9740(0.0));
	}

	/** Refuses a coordinate outside the world's canonical range on a looping {@code axis}. */
	public static void requireInsideWorld(WorldFold fold, class_2350.class_2351 axis, double coordinate)
			throws CommandSyntaxException {
		// `isOver` decides the refusal. The message states the range as min to min plus width,
		// with the upper end excluded.
		WrapDomain domain = fold.blockDomain(axis);
		if (domain.isOver(coordinate)) {
			throw refusal(axisName(axis) + " " + coordinate + " is outside the world, which loops over ["
					+ domain.min() + ", " + (domain.min() + domain.width()) + ") on " + axisName(axis));
		}
	}

	/** Refuses a region that holds some block twice: one at least a period wide on a looping axis. */
	public static void requireUnambiguousRegion(@Nullable WorldFold fold, class_3341 region) throws CommandSyntaxException {
		CommandSyntaxException refusal = refusalForAmbiguousRegion(fold, region);
		if (refusal != null) throw refusal;
	}

	/** The refusal {@link #requireUnambiguousRegion} would raise, or null when the region is fine. */
	public static @Nullable CommandSyntaxException refusalForAmbiguousRegion(@Nullable WorldFold fold, class_3341 region) {
		// A level without a fold never refuses a region.
		if (fold == null) return null;
		// X is checked with method_35415 and method_35418, and Z with method_35417 and
		// method_35420. X is checked first, and both axes give the same message.
		if (widerThanWorld(fold, class_2350.class_2351.field_11048, region.method_35415(), region.method_35418())
				|| widerThanWorld(fold, class_2350.class_2351.field_11051, region.method_35417(), region.method_35420())) {
			return refusal("The region is wider than the world, so it would hold some blocks twice");
		}
		return null;
	}

	private static boolean widerThanWorld(WorldFold fold, class_2350.class_2351 axis, int min, int max) {
		WrapDomain domain = fold.blockDomain(axis);
		// The inclusive span is computed in long so extreme int bounds cannot overflow. With width
		// 4096, the range 0 to 4095 passes and 0 to 4096 is refused. An axis that does not loop
		// never refuses.
		return domain.loops() && (long) max - min + 1 > domain.width();
	}

	private static String axisName(class_2350.class_2351 axis) {
		// Any axis other than X and Z is named "y".
		return axis == class_2350.class_2351.field_11048 ? "x" : axis == class_2350.class_2351.field_11051 ? "z" : "y";
	}

	private static CommandSyntaxException refusal(String message) {
		// Each call builds a new exception type around the literal text message.
		return new SimpleCommandExceptionType(class_2561.method_43470(message)).create();
	}

	private SeamCommandErrors() {}
}
