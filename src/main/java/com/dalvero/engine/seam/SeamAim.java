/*
 * Static helpers that read an entity's fold through TransformerSource and carry target coordinates
 * or deltas to the copy nearest the entity. When an entity has no fold, each helper returns its
 * input unchanged, so callers can use them on every level.
 */
package com.dalvero.engine.seam;

import com.dalvero.accessors.TransformerSource;
import com.dalvero.core.WorldFold;

import net.minecraft.class_1297;
import net.minecraft.class_2350;
import net.minecraft.class_243;

import org.jspecify.annotations.Nullable;

/**
 * Aim across the seam: an entity aims at, looks toward and is pushed by the copy of a target nearest to it. Each is
 * the game's own value on a level that does not loop.
 */
public final class SeamAim {

	/** The coordinate on {@code axis} of the target's copy nearest {@code shooter}; {@code coord} is the target's own. */
	public static double nearestCoord(class_1297 shooter, class_1297 target, class_2350.class_2351 axis, Double coord) {
		WorldFold fold = foldOf(shooter);
		if (fold == null) return coord;
		// Any axis other than X and Z reads the shooter's vertical coordinate.
		double own = axis == class_2350.class_2351.field_11048 ? shooter.method_23317()
				: axis == class_2350.class_2351.field_11051 ? shooter.method_23321() : shooter.method_23318();
		// With width 4096, a shooter at x 4090 and a target at x 5 gives 4101, the target copy
		// just across the seam.
		return fold.blockDomain(axis).unwrapAround(own, coord);
	}

	/** The X delta {@code dx}, as seen from {@code entity}, shortened across the seam. */
	public static double foldX(class_1297 entity, double dx) {
		WorldFold fold = foldOf(entity);
		// Unwrapping around zero turns the delta into the shortest one, so with width 4096 a delta
		// of 4000 becomes -96.
		return fold == null ? dx : fold.blockDomain(class_2350.class_2351.field_11048).unwrapAround(0.0, dx);
	}

	/** The Z delta {@code dz}, as seen from {@code entity}, shortened across the seam. */
	public static double foldZ(class_1297 entity, double dz) {
		WorldFold fold = foldOf(entity);
		return fold == null ? dz : fold.blockDomain(class_2350.class_2351.field_11051).unwrapAround(0.0, dz);
	}

	/** A delta shortened across the seam on both horizontal axes; the vertical part is kept. */
	public static class_243 foldDelta(class_1297 entity, class_243 delta) {
		double dx = foldX(entity, delta.field_1352);
		double dz = foldZ(entity, delta.field_1350);
		// Returns the same instance when neither axis changed, so an unchanged delta allocates
		// nothing.
		return dx == delta.field_1352 && dz == delta.field_1350 ? delta : new class_243(dx, delta.field_1351, dz);
	}

	/** The delta from {@code entity}'s position to the copy of {@code target} nearest it. */
	public static class_243 deltaTo(class_1297 entity, class_243 target) {
		class_243 from = entity.method_19538();
		WorldFold fold = foldOf(entity);
		// Subtracts `from` from the nearest copy of the target, which gives a delta that never
		// crosses more than half a width.
		return (fold == null ? target : fold.nearestCopy(from, target)).method_1020(from);
	}

	private static @Nullable WorldFold foldOf(class_1297 entity) {
		return ((TransformerSource) entity).toroidal$wrappedTransformer();
	}

	private SeamAim() {}
}
